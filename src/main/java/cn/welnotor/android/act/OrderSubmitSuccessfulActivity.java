/*
 * Confirmation screen shown after an order is submitted. The "type" int extra (1 to 7) sets the
 * title text and which message view is visible. Type 1 also hides the order-link area and builds
 * clickable text that opens FreeConsultActivity. The title back button, the "in my order" image
 * and the hardware back key each call ActivityManager.goBackToHome.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.FreeConsultActivity;
import cn.welnotor.android.app.ActivityManager;

public class OrderSubmitSuccessfulActivity extends BaseActivity {
	/**
	 * These values match the "type" extra. OnlineConsultActivity.saveFreeConsult sends 1.
	 */
	private static final int zaixian = 1;
	private static final int dianhua = 2;
	private static final int dingzhi = 3;
	private static final int shenhe = 4;
	private static final int gechangfa = 5;
	private static final int qichangfa = 6;
	private static final int zhuanxiang = 7;
	private int type;
	private LinearLayout back;
	private ImageView imginmyorder;
	private TextView tvtitle, tvzaixian, tvdianhua,tvchangfa,tvzhuanxiang;
	private RelativeLayout rl;
	private TextView tvdetails,tv_order_success;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_submit_successful);
		// Reads extras without a null check, so the starting intent must carry a "type" extra. A
		// value outside 1 to 7 matches no case and leaves the title and layout visibility as the
		// layout defines them.
		type = getIntent().getExtras().getInt("type");
		initView();
		switch (type) {
		case zaixian:
			tvtitle.setText("文字问律师");
			tvzaixian.setVisibility(View.VISIBLE);
			// Only type 1 hides the rl area and the "in my order" image, so its only way forward
			// is the link text.
			rl.setVisibility(View.GONE);
			imginmyorder.setVisibility(View.GONE);
			setSpanClick();
			break;
		case dianhua:
			tvtitle.setText("电话咨询");
			tvdianhua.setVisibility(View.VISIBLE);
			break;
		case dingzhi:
			tvtitle.setText("合同文书定制");
			tvdianhua.setVisibility(View.VISIBLE);
			break;
		case shenhe:
			tvtitle.setText("合同文书审核");
			tvdianhua.setVisibility(View.VISIBLE);
			break;
		case gechangfa:
			tvtitle.setText("个人常年法律管家");
			tvdianhua.setVisibility(View.VISIBLE);
			break;
		case qichangfa:
			tvtitle.setText("企业全年服务");
			tvdianhua.setVisibility(View.VISIBLE);
			break;
		case zhuanxiang:
			tvtitle.setText("一键委托律师");
			tvdianhua.setVisibility(View.VISIBLE);
			break;
		}
	}
	private void setSpanClick(){
		// The three pieces are joined so that s1 starts where s ends. s is 20 characters and s1 is
		// 4, so s1 spans indices 20 to 24.
		String s="您的文字问律师已成功发布，您可以随时进入";
		String s1="我的咨询";
		String s2="查看律师解答。\n如果您对律师解答感到满意，记得给他“点赞”，并“采纳”哦！";
		SpannableStringBuilder builder=new SpannableStringBuilder(s+s1+s2);
		ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor("#00b5f0"));
		// Colours exactly the s1 part, "我的咨询" (indices 20 to 24).
		builder.setSpan(span, 20, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ClickableSpan clickable=new ClickableSpan(){
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(OrderSubmitSuccessfulActivity.this,FreeConsultActivity.class);
				startActivity(intent);
				finish();
			}
			
		};
		// Makes the same range tappable. Without setMovementMethod below, the span would be drawn
		// but taps would not reach it.
		builder.setSpan(clickable, 20, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tvzaixian.setText(builder);
		tvzaixian.setMovementMethod(LinkMovementMethod.getInstance());
	}
	/**
	 * Shared click handler for the back button, the service-details link and the "in my order"
	 * image, chosen by view id.
	 */
	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.common_title_back_img:
				ActivityManager.getInstance().goBackToHome();
				break;
			case R.id.order_successful_service_details:
				Intent intent = new Intent(OrderSubmitSuccessfulActivity.this,
						ServiceDetailsActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.success_in_my_order:
				ActivityManager.getInstance().goBackToHome();
				// Sets the static MainActivity.type to 2 right after asking to go home.
				MainActivity.type=2;
				break;
			default:
				break;
			}
		}
	};

	private void initView() {
		imginmyorder = (ImageView) findViewById(R.id.success_in_my_order);
		tv_order_success=(TextView) findViewById(R.id.tv_order_success);
		tvdianhua = (TextView) findViewById(R.id.success_dingzhi_and_shenhe_and_dianhua);
		tvzaixian = (TextView) findViewById(R.id.success_zaixian);
		rl = (RelativeLayout) findViewById(R.id.success_zaixian_yincang);
		back = (LinearLayout) findViewById(R.id.common_title_back_img);
		tvtitle = (TextView) findViewById(R.id.common_title_txt);
		tvdetails = (TextView) findViewById(R.id.order_successful_service_details);
		// Underlines the details link by setting a flag on its Paint.
		tvdetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvdetails.setOnClickListener(onclick);
		back.setOnClickListener(onclick);
		imginmyorder.setOnClickListener(onclick);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/*如果点击的是返回键，则返回到首页*/
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// After going home, the key is still passed to super, so the default back handling
			// also runs.
			ActivityManager.getInstance().goBackToHome();
		}
		return super.onKeyDown(keyCode, event);
	}

}
