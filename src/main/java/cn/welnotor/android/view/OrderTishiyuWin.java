/*
 * Inflates one layout into this view from each constructor and keeps a reference to its tishitime
 * TextView.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class OrderTishiyuWin extends LinearLayout {

	private View rootview;
	private Context mcontext;
	private TextView tishitime;
	private EditText xuqiumiaoshu;
	private LayoutInflater inflater;

	public OrderTishiyuWin(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderTishiyuWin(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderTishiyuWin(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		// Passing this as the root attaches the layout's views to this view and returns this view,
		// so the lookup below searches those children.
		rootview = inflater.inflate(R.layout.activity_ordertishiyu, this);

		tishitime = (TextView) rootview.findViewById(R.id.tishitime);

	}

}
