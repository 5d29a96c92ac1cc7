/*
 * Renders one row of a filter drop-down list. It inflates a layout that holds a title and a
 * selection icon. setData draws a leading star for three fixed status titles, colours the title,
 * and shows the icon only when the row is selected.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class FilterListItemLayout extends RelativeLayout {

	private TextView tv_title = null;
	private ImageView iv_icon_select = null;

	public FilterListItemLayout(Context context) {
		super(context);
		init(context);
	}

	public FilterListItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterListItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Inflating with this as the root attaches the layout's children directly to this view, so the
	 * lookups below search those children.
	 */
	private void init(Context context) {
		View v = LayoutInflater.from(context).inflate(R.layout.layout_filter_list_item, this);
		tv_title = (TextView) v.findViewById(R.id.tv_title);
		iv_icon_select = (ImageView) v.findViewById(R.id.iv_icon_select);
	}

	public void setData(String title, boolean isSelected){
		// This is an exact, case-sensitive match against three titles, so any other text gets no
		// star. The else branch clears the drawable because rows are recycled, and a reused row
		// could otherwise keep the star from its earlier title.
		if (title.equals("订单服务中") || title.equals("退款申请中") ||title.equals("退款争议解决中") ) {
			Drawable drawable = getResources().getDrawable(R.drawable.star);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
			// to its minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_title.setCompoundDrawables(drawable, null, null, null);
		}else {
			tv_title.setCompoundDrawables(null, null, null, null);
		}
		tv_title.setText(title);

		if(isSelected){
			tv_title.setTextColor(this.getResources().getColor(R.color.common_font_blue));
			iv_icon_select.setVisibility(View.VISIBLE);
		}else{
			tv_title.setTextColor(this.getResources().getColor(R.color.common_font_black));
			iv_icon_select.setVisibility(View.GONE);
		}
	}
}
