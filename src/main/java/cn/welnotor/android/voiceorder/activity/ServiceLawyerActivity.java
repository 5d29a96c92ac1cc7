/*
 * Builds a ServiceLayout in code from the static order and ids values held on
 * AllFindLawyerActivity. When a service is picked, it opens AllFindLawyerActivity with type 0 plus
 * the chosen id and name. Only the three-string onSpecialSelect does anything; the callback's
 * other methods are left empty.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.voiceorder.view.ServiceLayout;

/**
 * 按服务找律师: 选一项服务后列出提供该服务的律师
 */
public class ServiceLawyerActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("按服务找律师");
        ServiceLayout serviceLayout = new ServiceLayout(this);
        // The data is read straight from AllFindLawyerActivity's static fields when the page is
        // created.
        serviceLayout.setData(AllFindLawyerActivity.order, AllFindLawyerActivity.ids);
        serviceLayout.setCallback(new OnFilterSelectCallback() {
            @Override
            public void onSpecialSelect(String codeP, String codeC) {
            }

            @Override
            public void onAreaSelect(String codeP, String codeC, String codeA, String codeS) {
            }

            @Override
            public void onSortSelect(int sortStatus) {
            }

            @Override
            public void onSpecialSelect(String name, String id, String empty) {
                Intent intent = new Intent(ServiceLawyerActivity.this, AllFindLawyerActivity.class);
                // Sends type 0, while the specialty screen sends 1 with the same id and name keys.
                intent.putExtra("type", 0);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        setContentLayout(serviceLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
