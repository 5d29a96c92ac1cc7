/*
 * Shows the dispute-handling web page and offers a button that opens the refund request screen for
 * the order passed in. The page is loaded with a version request header and a user agent that
 * carries the same version constant.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.xorders.ui.BackMoneyquest;

import java.util.HashMap;
import java.util.Map;

/**
 * 争议处理
 */
public class Zhengyichuli extends BaseTitleActivity {
private WebView resolvewebview;
private TextView zhengyituikuan;
private Intent intent;
private String orderno;
private int paymoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.zhengyichulilayout);
        setTitleText("争议处理");
        init();

    }

    private void init(){
        intent=getIntent();
        orderno=intent.getStringExtra("orderNo");
        // The price is read from the extras bundle as an int and forwarded unchanged as
        // "paymoney".
        paymoney=intent.getExtras().getInt("currLawyerPrice");
        resolvewebview=(WebView)findViewById(R.id.resolvewebview);
        Map<String, String> map = new HashMap<String, String>();
        // 请求头中添加客户端版本号
        map.put("HaolvshiVer", UrlConstant.headerVersion);
        // UA设置版本号
        resolvewebview.getSettings().setUserAgentString("haolvshiapp/" + UrlConstant.headerVersion);
        // The header map applies only to this load, while the user agent setting stays on the
        // WebView for later loads.
        resolvewebview.loadUrl(UrlConstant.BASE_DOMAIN_NAME_M+"/general/about_us/argue/index.html",map);
        zhengyituikuan=(TextView)findViewById(R.id.zhengyituikuan);
        zhengyituikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Zhengyichuli.this,BackMoneyquest.class);
                // Without an order number, the refund screen is started with none of these extras.
                if(!TextUtils.isEmpty(orderno)){
                    intent.putExtra("orderNo",orderno);
                    intent.putExtra("paymoney",paymoney);
                    intent.putExtra("isdetail","2");
                    intent.putExtra("refundid",10000000);
                }

                startActivity(intent);
            }
        });
    }
}
