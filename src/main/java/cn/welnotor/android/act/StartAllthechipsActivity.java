/*
 * Shows the legal aid request screen: a title, an HTML-styled header naming the contact channels
 * and a plain footer notice. Tapping the agreement link opens WebViewActivity on a page bundled in
 * the app's assets. Tapping the phone field opens the dialer with the support number filled in.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 众筹申请
 *
 */
public class StartAllthechipsActivity extends BaseTitleActivity {
    private TextView tv_footer,tv_head,tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init runs, because init looks up views that exist only
        // once this layout is inflated.
        setContentLayout(R.layout.activity_start_allthechips);
        init();
    }

    private void init() {
        setTitleText("申请援助");
        tv_footer = (TextView) findViewById(R.id.tv_footer);
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        // Html.fromHtml turns each font color tag into a colored span, so only the three channel
        // names are drawn in the highlight color.
        tv_head.setText(Html.fromHtml("如您希望发起法律援助,可直接通过<font color=#009DE6>客服电话</font>、" +
                "<font color=#009DE6>QQ</font>或<font color=#009DE6>邮件</font>方式与我们联系,邮件标题请注明“申请援助”。"));
        tv_footer.setText("您须确保提供信息资料的真实性与准确性。示例平台将有专门人员与您联系。");
        findViewById(R.id.tv_chakan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看法律援助协议
                Intent intent = new Intent(StartAllthechipsActivity.this, WebViewActivity.class);
                intent.putExtra("title","法律援助服务协议");
                intent.putExtra("url","file:///android_asset/zhongchou.html");
                startActivity(intent);
            }
        });
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //客服电话
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                intent.setAction("android.intent.action.DIAL");
                Uri data = Uri.parse("tel:4001234567");
                intent.setData(data);
                startActivity(intent);
            }
        });
    }
}
