/*
 * Builds a home-screen block that shows one remote page in an embedded WebView and opens other
 * pages in WebViewActivity. Construction inflates the layout and wires the 'more' label. It then
 * tunes the WebView settings and installs a client that intercepts every navigation. Last, it
 * loads the detail URL with a version header. Cache mode is picked once, from the network state at
 * construction time, and is not updated if connectivity changes later.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.constants.UrlConstant;

import com.rennevan.applib.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class HomeLawHomeView extends LinearLayout
{

	private View rootView;
	private TextView tv_consult_more;
	private LayoutInflater inflater;
	private Context mContext;
	private WebView wv_fazhijia;

	public HomeLawHomeView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public HomeLawHomeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public HomeLawHomeView(Context context)
	{
		super(context);
		init(context);
	}

	private void init(Context context)
	{
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.layout_home_law_home, this);
		tv_consult_more = (TextView)rootView.findViewById(R.id.tv_consult_more);
		wv_fazhijia = (WebView)rootView.findViewById(R.id.wv_fazhijia);
		// Opens the forum page in a separate WebViewActivity, with the same three extras that the
		// in-page link handler sends.
		tv_consult_more.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("title", " ");
				intent.putExtra("titleType", "使用网页title");
				intent.putExtra("url", UrlConstant.URL_BBS);
				mContext.startActivity(intent);
			}
		});
		wv_fazhijia.getSettings().setSupportZoom(true);
		wv_fazhijia.getSettings().setUseWideViewPort(true); // 适应手机屏幕的大小
		wv_fazhijia.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应手机屏幕的大小
		wv_fazhijia.getSettings().setLoadWithOverviewMode(true);
		// Offline, cached copies are served even if stale, so the block can still show the last
		// loaded page; online, normal HTTP cache rules apply.
		if (!NetUtil.isAvailable(mContext))
		{// 没有网络时优先使用缓存
			wv_fazhijia.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		else
		{
			wv_fazhijia.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
		}
		wv_fazhijia.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning true for every URL means the embedded WebView never navigates away
				// from its first page. Links containing 'ibsonet' open in WebViewActivity, and all
				// other links are ignored.
				if (url != null && url.contains("ibsonet"))
				{
					Log.i("aaaa", "---------LawHome----------" + url);
					Intent intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("title", " ");
					intent.putExtra("titleType", "使用网页title");// 使用网页title
					intent.putExtra("url", url);
					mContext.startActivity(intent);
				}
				return true;
			}

			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			public void onLoadResource(WebView view, String url)
			{
				super.onLoadResource(view, url);
			}
		});
		String detailUrl = UrlConstant.URL_BBS_DETAIL;
		Map<String, String> header = new HashMap<String, String>();
		header.put("HaolvshiVer", UrlConstant.headerVersion);
		// The user agent is set before loadUrl so the first request already carries it, alongside
		// the HaolvshiVer header; both are built from UrlConstant.headerVersion.
		wv_fazhijia.getSettings().setUserAgentString("haolvshiapp"+"/"+UrlConstant.headerVersion);
		wv_fazhijia.loadUrl(detailUrl, header);
	}
}
