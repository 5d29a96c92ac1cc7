/*
 * Shows the area picker for the account region, filled from the static data list that the caller
 * sets before starting it. It returns the chosen province and city as the "province" and "city"
 * extras with RESULT_OK.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.AlipaySelectCallback;
import cn.welnotor.android.view.AddressLayout;

import java.util.List;

public class UnionpaySelectAddressActivity extends BaseTitleActivity {
    private AddressLayout al;
    /**
     * Static handoff from the caller. It must be assigned before this activity starts, because
     * init passes it straight to the layout.
     */
    public static List<PPSType> data = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_person_info_select_address);
        init();
    }

    private void init() {
        setTitleText("开户地区");
        al = (AddressLayout) findViewById(R.id.activity_person_info_select_address_al);
        al.setData(data);
        al.setCallback(new AlipaySelectCallback() {
            @Override
            public void onAlipaySelecte(PPSType province, PPSType ppsType) {
                Intent intent = new Intent(UnionpaySelectAddressActivity.this, UnionpayActivity.class);
                intent.putExtra("province",province);
                intent.putExtra("city",ppsType);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
