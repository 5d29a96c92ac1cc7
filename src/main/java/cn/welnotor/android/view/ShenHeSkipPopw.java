/*
 * Full-screen notice popup with an optional title, a message and one confirm button. Callers set
 * the texts through getTv_title and getTv_content, and must make the title visible themselves if
 * they want one. The confirm click goes to the listener passed to the constructor.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 提示弹窗：标题（默认隐藏）、提示内容和一个“知道了”按钮，按钮点击交给调用方的监听
 */
public class ShenHeSkipPopw extends PopupWindow {
	private View mMenuView;
	private TextView tv_title;
	private TextView tv_content;

	public TextView getTv_title() {
		return tv_title;
	}

	public TextView getTv_content() {
		return tv_content;
	}

	public ShenHeSkipPopw(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_pop_shenhe_skip, null);
		tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
		tv_content = (TextView) mMenuView.findViewById(R.id.tv_content);
		// Hidden until a caller shows it through getTv_title, so a notice without a title needs no
		// extra call.
		tv_title.setVisibility(View.GONE);
		// Only the confirm button is wired; the listener decides what confirming does, including
		// closing the popup.
		mMenuView.findViewById(R.id.tv_confirm).setOnClickListener(itemsOnClick);

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popupAnimation);
		// 半透明的遮罩
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
