/*
 * Shows the name of one PPSType as a single row. Each constructor inflates the row layout into
 * this LinearLayout and keeps its text view, and setData later fills that view.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.PPSType;

public class LegalCategoriesView extends LinearLayout{
	
	private TextView tvtypename;
	private View view=null;


	public LegalCategoriesView(Context context) {
		super(context);
		initView(context);
	}

	public LegalCategoriesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LegalCategoriesView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context){
		// Passing this as the root attaches the inflated layout to this view, so inflate returns
		// this same LinearLayout.
		view=LayoutInflater.from(context).inflate(R.layout.layout_phone_consult_sublist_item, this);
		tvtypename=(TextView) view.findViewById(R.id.ctextview);
		
	}
	
	public void setData(PPSType data){
		// A null PPSType leaves whatever text the row already shows.
		if(data!=null){
			tvtypename.setText(data.getName());
		}
	}

}
