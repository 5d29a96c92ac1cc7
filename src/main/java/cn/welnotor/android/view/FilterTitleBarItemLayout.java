/*
 * One tab of a filter title bar, made of a title, an arrow icon and a divider inflated from a
 * layout. setSelect recolours the title and records the selection flag. setExpand switches the
 * arrow between the up and down images. reset puts the down arrow back without touching the colour
 * or either flag.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class FilterTitleBarItemLayout extends RelativeLayout {

	private TextView tv_title = null;
	private View v_divider = null;
	private ImageView iv_ft;
	private Context mContext = null;

	/**
	 * These flags keep the last values passed in. isExpand is not read again in this class, and
	 * isSelete only feeds the branch test in setExpand.
	 */
	private boolean isExpand;
	private boolean isSelete;

	public FilterTitleBarItemLayout(Context context) {
		super(context);
		init(context);
	}

	public FilterTitleBarItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterTitleBarItemLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_filter_title_bar_item, this);
		tv_title = (TextView) v.findViewById(R.id.tv_title);
		iv_ft = (ImageView) v.findViewById(R.id.iv_ft);
		v_divider = v.findViewById(R.id.v_divider);
	}

	public void setData(String title, boolean showDivider) {
		tv_title.setText(title);
		// INVISIBLE rather than GONE keeps the divider's space, so tabs keep the same width
		// whether or not it shows.
		v_divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
	}

	public void setSelect(boolean isSelect) {
		isSelete = isSelect;
		if (isSelect) {
			tv_title.setTextColor(mContext.getResources().getColor(R.color.blue_3078ED));
		} else {
			tv_title.setTextColor(mContext.getResources().getColor(R.color.common_font_black));
		}
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
		// When expanded, the arrow shows the up image and when collapsed the down image, whatever
		// the selection state.
		if (isExpand) {
			if (!isSelete) {
				iv_ft.setImageResource(R.drawable.jiantou_xiangshanghui);
			} else {
				iv_ft.setImageResource(R.drawable.jiantou_xiangshanghui);
			}
		} else {
			if (!isSelete) {
				iv_ft.setImageResource(R.drawable.jiantou_xiangxia);
			} else {
				iv_ft.setImageResource(R.drawable.jiantou_xiangxia);
			}
		}
	}

	/**
	 * 重置显示内容
	 */
	public void reset() {
		// Only the image changes here. isExpand keeps its old value, so callers that track
		// expansion through this view should also call setExpand(false) to keep the two in step.
		iv_ft.setImageResource(R.drawable.jiantou_xiangxia);
	}

	/**
	 * Changes the title text alone, leaving the divider visibility and the colour as they were.
	 */
	public void setText(String m) {
		tv_title.setText(m);
	}

}
