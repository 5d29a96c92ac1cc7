/*
 * Shows a region picker filled from the static data list, which the caller sets before launch.
 * When the user picks a region, it returns the province, city and district ids plus a
 * hyphen-joined name, and then finishes. A null district gives an empty id and is left out of the
 * name, so names A and B give "A-B".
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.AreaSelectCallback;
import cn.welnotor.android.view.AddressLayout;

import java.util.List;

public class PersonInfoSelectAddressActivity extends BaseTitleActivity {
    /**
     * Static so the list can reach this activity without going through the Intent. It must be
     * assigned before launch, because init reads it once.
     */
    public static List<PPSType> data;

    private AddressLayout al;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentLayout(R.layout.activity_person_info_select_address);
        init();
    }

    private void init() {
        setTitleText("所在地区");
        al = (AddressLayout) findViewById(R.id.activity_person_info_select_address_al);
        al.setData(data);
        al.setCallback(new AreaSelectCallback() {

            @Override
            public void onAreaSelecte(PPSType province, PPSType city, PPSType district) {
                Intent intent = new Intent();
                intent.putExtra("province", province.getId());
                intent.putExtra("city", city.getId());
                intent.putExtra("district", district == null ? "" : district.getId());
                intent.putExtra(
                        "address",
                        province.getName() + "-" + city.getName()
                                + (district != null ? ("-" + district.getName()) : ""));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
