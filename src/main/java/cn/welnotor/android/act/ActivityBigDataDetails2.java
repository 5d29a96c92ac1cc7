/*
 * Displays a web page whose address arrives in the launching intent's showPath extra, sending a
 * version header with the request; without a network it shows a message and closes the screen once
 * that message is cancelled.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 大数据分析详情列表来的页面
 */
public class ActivityBigDataDetails2 extends BaseTitleActivity{
	private LinearLayout common_title_back_img;
	private WebView detailwebview;
	private String showPath="";//跳转URL地址
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lawdatadetailslist2);
		// Views are only wired when the network check passes, so offline the web view is never
		// loaded.
		if(isNetworkAvailableNoToast()){
			initViews();
		}else{
			showToast("无法连接到网络,请您稍后再试。",new OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					finish();
				}
			});
		}
	}

	private void initViews() {
		detailwebview=(WebView) findViewById(R.id.detailwebview);
		common_title_back_img=(LinearLayout) findViewById(R.id.common_title_back_img);
		showPath=getIntent().getStringExtra("showPath");
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The header value comes from UrlUtils.headerVersion and goes out with the page request
        // through loadUrl's extra-headers map.
        extraHeaders.put("HaolvshiVer", UrlUtils.headerVersion); // 发送给H5数据
		detailwebview.loadUrl(showPath,extraHeaders);
		common_title_back_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
