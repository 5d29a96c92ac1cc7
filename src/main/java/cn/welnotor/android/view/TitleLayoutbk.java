/*
 * Provides a title bar that inflates a shared layout into this RelativeLayout and keeps references
 * to the left button, centre title, right text button, right image container and top bar. A single
 * listener created in init turns each click into a button id and forwards it, with the clicked
 * view, to the TitleLayoutCallback; clicks do nothing until a callback is set. The left id stays
 * BTN_ID_BACK, while setBtnRight records the right id and then restyles the right text button to
 * match.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.util.ViewUtils;

/**
 * 通用标题栏
 * **/
public class TitleLayoutbk extends RelativeLayout{
	/**
	 * These ids drive setBtnRight and are also what the callback gets on a click; -1 means hidden,
	 * and the values skip numbers, so any new id must not reuse an existing value.
	 */
	public static final int BTN_ID_NONE = -1;//不显示	
	//左边按钮
	public static final int BTN_ID_BACK = 0;
	//右边按钮
	public static final int BTN_COMPLETE = 1;
	public static final int BTN_ID_INTENT = 2;
	public static final int BTN_ID_FILTER =3;//门类筛选
	public static final int BTN_ID_LAWYER_FILTER =4;//律师筛选
	public static final int BTN_ID_COIN =5;
	public static final int BTN_ID_SHARE =6;
	public static final int BTN_ID_EDIT =7;
	public static final int BTN_ID_BACK_WEBVIEW =20;//返回webview
	public static final int BTN_ID_WEN =30;
	public static final int BTN_ID_CANCEL =31;
	public static final int BTN_ID_SERVICE =33;
	public static final int BTN_ID_YES =34;
	public static final int BTN_ID_SOUSUO =35;
	public static final int BTN_ID_MORE =36;
	public static final int BTN_ID_FEED =37;
	public static final int BTN_ID_CONSULT =38;
	public static final int BTN_ID_ORDER =9;
	
	//按钮id
	private int btnLeftId = BTN_ID_BACK;
	/**
	 * Read on any right-side click; it is -1 until setBtnRight is called.
	 */
	private int btnRightId = BTN_ID_NONE;
	
	//布局
	private LinearLayout btn_left = null;
	private TextView btn_right=null;
	private TextView tv_title = null;
	private ImageView btn_right_img_img=null;
	private RelativeLayout rl_right=null;
	private OnClickListener mClickListener = null;
	private TitleLayoutCallback mCallback = null;
	private TextView tv_zhinan=null;
	View topBar;
	
	public void setCallback(TitleLayoutCallback callback){
		this.mCallback = callback;
	}
	
	/**
	 * The id is the stored left or right button id; the view is whichever of btn_left, btn_right
	 * or rl_right was tapped.
	 */
	public interface  TitleLayoutCallback{
		void onButtonClick(int id, View view);
	}
	
	public TitleLayoutbk(Context context) {
		super(context);
		init(context);
	}

	public TitleLayoutbk(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TitleLayoutbk(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Called by all three constructors. If the layout lacks any looked-up id, the listener
	 * registration below fails with NullPointerException.
	 */
	private void init(Context context) {
		// With this as the root, the inflated children join this bar, and the lookups that follow
		// search within it.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_common_title, this);
		//左按钮
		btn_right_img_img=(ImageView) view.findViewById(R.id.btn_right_img_img);
		btn_left = (LinearLayout) view.findViewById(R.id.common_title_back_img);
		//中间标题
		tv_title = (TextView) view.findViewById(R.id.common_title_txt);
		//右边图片按钮
		rl_right=(RelativeLayout) view.findViewById(R.id.btn_right_img);
		//右边字符按钮
		btn_right = (TextView) view.findViewById(R.id.btn_right);
		topBar=view.findViewById(R.id.viewTopBar);
		
		mClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text button and the image container both pass btnRightId, so only the view
				// argument distinguishes them.
				switch(v.getId()){
				case R.id.btn_right_img:
					if(mCallback != null){
						mCallback.onButtonClick(btnRightId, v);
					}
					break;
				case R.id.common_title_back_img:
					if(mCallback != null){
						// Nothing assigns btnLeftId after construction, so left clicks always pass
						// 0, whatever setBtnLeft received.
						mCallback.onButtonClick(btnLeftId, v);
					}
					break;
				case R.id.btn_right:
					if(mCallback != null){
						mCallback.onButtonClick(btnRightId, v);
					}
					break;
				default :
					break;
				}
			}
		};
		btn_left.setOnClickListener(mClickListener);
		btn_right.setOnClickListener(mClickListener);
		rl_right.setOnClickListener(mClickListener);
	}
	
	public void setTitle(String resTitle){
		tv_title.setText(resTitle);
	}
	
	/**
	 * 显示顶部补充状态部分
	 */
	public void showTobBar(){
		// Swaps in new layout params of full width and status-bar height from
		// ViewUtils.getStatuestBarHeight, so the bar's size is set here rather than by the layout.
		topBar.setVisibility(View.VISIBLE);
		topBar.setLayoutParams(new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, ViewUtils.getStatuestBarHeight(getContext())));
	}
	
	/**
	 *  左按钮
	 */
	public void setBtnLeft(int btnId){
		
		// Only -1 does anything: INVISIBLE keeps the button's space, so the title stays put. Any
		// other id leaves it unchanged, and nothing here can make it visible again.
		if(btnId == BTN_ID_NONE)
			 btn_left.setVisibility(View.INVISIBLE);
	}
	
	public void setBtnRight(int btnRightId1){
		
		// Recorded before the hide check, so clicks always report the latest id, -1 included.
		this.btnRightId = btnRightId1;
		if(btnRightId1 == BTN_ID_NONE){
			// Hides only the text button; rl_right is left as it was, so an image button shown for
			// BTN_ID_SHARE remains.
			btn_right.setVisibility(View.GONE);
		}else{
			
			// Cases set only part of the styling; untouched attributes keep layout defaults or
			// what an earlier call applied.
			switch (btnRightId) {
			case BTN_ID_ORDER:
				btn_right.setText("交易指南");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_WEN:
				btn_right.setText("指南");
				 btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				 btn_right.setVisibility(View.VISIBLE);
				 btn_right.setBackgroundResource(R.color.white);
				break;
			case BTN_ID_CANCEL:
				btn_right.setText("取消");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_SERVICE:
				btn_right.setText("服务规则");              
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_YES:
				btn_right.setText("确定");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_LAWYER_FILTER:
				btn_right.setText("条件筛选");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_SHARE:
				
				rl_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_FILTER:
				// Filter and complete skip colour and background, so BTN_ID_EDIT followed by
				// BTN_COMPLETE keeps the blue-on-white look.
				btn_right.setText("门类筛选");
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_INTENT:
				btn_right.setText("咨询指南");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_COMPLETE:
				btn_right.setText("完成");
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_COIN:
				btn_right.setText("查看明细");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_EDIT:
				btn_right.setText("编辑");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_SOUSUO:
				
				// Shows a drawable with no text and fixes the size at 50 by 50 layout-param
				// pixels, not dp. No later case restores the size.
				btn_right.setBackgroundResource(R.drawable.a_02sousuo);
				btn_right.setText("");
				btn_right.setVisibility(View.VISIBLE);
				btn_right.getLayoutParams().height=50;
				btn_right.getLayoutParams().width=50;
				break;
			case BTN_ID_MORE:
				btn_right.setText("更多");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_FEED:
				btn_right.setText("我的意见");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			case BTN_ID_CONSULT:
				btn_right.setText("问律师大厅");
				btn_right.setTextColor(getResources().getColor(R.color.common_font_blue));
				btn_right.setBackgroundResource(R.color.white);
				btn_right.setVisibility(View.VISIBLE);
				break;
			// Back and unrecognised ids leave the display alone, though the id is still kept for
			// clicks.
			case BTN_ID_BACK:
				break;
				
			default:
				break;
				
			}
			
			
		}
		
	}
	
	
	
	
	
	
}
