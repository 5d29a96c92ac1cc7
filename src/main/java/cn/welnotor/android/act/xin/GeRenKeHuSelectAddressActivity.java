/*
 * Screen for picking a province, and optionally a city and a county, from the list placed in the
 * static data field before launch. Each pick reported by GeRenKeHuAddressLayout rewrites the ids
 * and a dash-joined name string in one reusable Intent. Save returns that Intent with RESULT_OK
 * once a province has been picked, while back closes the screen without setting a result.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.AreaSelectCallback;
import cn.welnotor.android.view.GeRenKeHuAddressLayout;

import java.util.List;

/**
 * 选择省市县区的界面
 * @ClassName: GeRenKeHuSelectAddressActivity
 */
public class GeRenKeHuSelectAddressActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Must be assigned by the caller before starting this activity, because init hands it to the
     * layout at creation; being static, it is shared by every instance.
     */
    public static List<PPSType> data;
    /**
     * One Intent is reused across selections, so extras from a deeper earlier pick (e.g.
     * "district") are removed when a shallower pick is made.
     */
    private Intent in=new Intent();
    private GeRenKeHuAddressLayout al;
    private LinearLayout llBackImg;
    private Button btnSave;
    /**
     * Only province1 is read, as the save guard, and it is set by each of the three pick cases.
     */
    private String province1,city1,county1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geren_kehu_select_address);
        init();
    }
    private void init(){
        
        al=(GeRenKeHuAddressLayout)findViewById(R.id.activity_geren_kehu_select_address_al);
        llBackImg=(LinearLayout)findViewById(R.id.geren_kehu_select_back_img);
        btnSave=(Button)findViewById(R.id.geren_kehu_select_inbox_save);
        llBackImg.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        al.setData(data);
        al.setCallback(new AreaSelectCallback() {
            
            @Override
            public void onAreaSelecte(PPSType province, PPSType city, PPSType county) {
                    // At most one of these three blocks runs for a pick, chosen by how deep it
                    // goes; for example, province P and city C with no county give province, city
                    // and address "P-C", and drop any older district.
                    if(province!=null&&city==null&&county==null){
                        province1=province.getId();
                        in.putExtra("province", province.getId());
                        in.putExtra("address", province.getName());
                        in.removeExtra("city");
                        in.removeExtra("district");
                    }
                    if(province!=null&&city!=null&&county==null){
                        province1=province.getId();
                        city1=city.getId();
                        in.putExtra("province", province.getId());
                        in.putExtra("city", city.getId());
                        in.putExtra("address",province.getName()+"-"+city.getName());
                        in.removeExtra("district");
                    }
                    // With all three levels, every extra is rewritten, for example address "P-C-D"
                    // for province P, city C and county D.
                    if(province!=null&&city!=null&&county!=null){
                        province1=province.getId();
                        city1=city.getId();
                        county1=county.getId();
                        in.putExtra("province", province.getId());
                        in.putExtra("city", city.getId());
                        in.putExtra("district", county==null?"":county.getId());
                        in.putExtra("address",province.getName()+"-"+city.getName()+"-"+county.getName());
                    }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Back finishes without calling setResult, so the caller gets RESULT_CANCELED and no data.
        if(v.getId()==R.id.geren_kehu_select_back_img){
            finish();
        }
        if(v.getId()==R.id.geren_kehu_select_inbox_save){
            
            // Save is refused until some pick has set a province id; an empty id is treated the
            // same as none.
            if(TextUtils.isEmpty(province1)){
                showToast("请选择要更改的地区");
                return;
            }
            setResult(RESULT_OK, in);
            finish();
            
        }
    }

}
