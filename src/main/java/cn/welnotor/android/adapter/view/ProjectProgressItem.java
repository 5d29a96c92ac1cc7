/*
 * A one-line progress row that shows a formatted date, then two spaces, then the content in large
 * black text, all rendered through Html.fromHtml.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ProjectProgress;
import cn.welnotor.android.util.httputil.CommonUtil;

public class ProjectProgressItem extends LinearLayout {

	private Context mContext;
	private TextView tv_date_content;
	
	private View view = null;
	
	public ProjectProgressItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public ProjectProgressItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ProjectProgressItem(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * Inflates the item layout into this view and keeps only the single text field that setData
	 * writes.
	 */
	private void initView(Context context){
		mContext = context;
		view = LayoutInflater.from(context).inflate(R.layout.layout_projectprogress_item, this);
		tv_date_content = (TextView) view.findViewById(R.id.tv_date_content);
	}
	
	/**
	 * progress must not be null. Because the content is joined into HTML, any markup inside it is
	 * interpreted; for example, content "a<br>b" is shown on two lines.
	 */
	public void setData(ProjectProgress progress){
		tv_date_content.setText(Html.fromHtml(CommonUtil.getFormatDate2(progress.getCreateTime())+"  "+
				"<font color='#000000'><big>"+progress.getContent()+"</big></font>"));
	}
}
