/*
 * Fetches the specialty types from the server and hands them to a SpecialtyLayout1 that is already
 * on screen. Picking one opens AllFindLawyerActivity with type 1 plus the chosen id and name. Only
 * the two-string onSpecialSelect is acted on, and the other callback methods are left empty. The
 * loading indicator stays up from the request until either the success or the error branch runs.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.SpecialtyLayout1;

import java.util.ArrayList;
import java.util.List;

/**
 * 按专长找律师: 选一项专长后列出擅长该领域的律师
 */
public class SpecialityFindLawyerActivity extends BaseTitleActivity {

    private SpecialtyLayout1 mSpecialtyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("按专长找律师");
        mSpecialtyLayout = new SpecialtyLayout1(this, 0);
        mSpecialtyLayout.setCallback(new OnFilterSelectCallback() {
            @Override
            public void onSpecialSelect(String id, String name) {
                Intent intent = new Intent(SpecialityFindLawyerActivity.this, AllFindLawyerActivity.class);
                // Sends type 1, while the service screen sends 0 with the same keys.
                intent.putExtra("type", 1);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                startActivity(intent);
            }

            @Override
            public void onAreaSelect(String codeP, String codeC, String codeA, String codeS) {
            }

            @Override
            public void onSortSelect(int sortStatus) {
            }

            @Override
            public void onSpecialSelect(String codes, String specialCase, String empty) {
            }
        });
        setContentLayout(mSpecialtyLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The request starts only after the layout is in place, so the result always has a view to
        // fill.
        getSpecialty();
    }

    private void getSpecialty() {
        showLoading();
        LawyerDao.getLawyerServiceTypeNew(new UIHandler<List<PPSType>>() {
            @Override
            public void onError(Result<List<PPSType>> result) {
                cancelLoading();
                // On failure, the message carried by the result is shown as it stands.
                showToast(result.getMsg());
            }

            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                cancelLoading();
                // The layout is given its own list rather than the one held by the result.
                List<PPSType> list = new ArrayList<PPSType>();
                list.addAll(result.getData());
                mSpecialtyLayout.setData(list);
            }
        });
    }
}
