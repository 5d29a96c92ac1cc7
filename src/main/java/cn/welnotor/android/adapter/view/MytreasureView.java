/*
 * A single list row with date, middle and right-hand text fields, filled from either a withdrawal
 * record or a report record. Both setData overloads turn a millisecond timestamp into "yyyy-MM-dd
 * HH:mm:ss" text and skip a null argument. The withdrawal overload builds a coloured amount and a
 * status worked out from two flags. The report overload puts the description in the middle field
 * and the money with "元" in the right-hand field.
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
import cn.welnotor.android.entity.Mytreasure;
import cn.welnotor.android.entity.Report;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 我的财宝view
 *
 */
public class MytreasureView extends LinearLayout {

	private Context mContext;
	private TextView tv_data;
	private TextView tv_number;
	private TextView tv_state;
	private View view = null;
	
	public MytreasureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public MytreasureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MytreasureView(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		mContext = context;
		view = LayoutInflater.from(context).inflate(R.layout.layout_mytreasure_item, this);
		// The date TextView is held in the field named tv_data.
		tv_data = (TextView) view.findViewById(R.id.tv_date);
		tv_number = (TextView) view.findViewById(R.id.tv_number);
		tv_state = (TextView) view.findViewById(R.id.tv_state);
	}
	
	/**
	 * Both list views recycle rows, so each call overwrites all three fields; a null record leaves
	 * the row as it was.
	 */
	public void setData(Mytreasure myTreasure){
		if(myTreasure != null){
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Long.valueOf accepts the creation time as epoch milliseconds. A value it cannot
			// parse throws a NumberFormatException before any text is changed.
			String date = format.format(new Date(Long.valueOf(myTreasure.getCreateTime())));
			tv_data.setText(date);
			// The amount alone is coloured orange through HTML, with "元" after it in the default
			// colour; an amount of 50 shows an orange "50" followed by 元.
			tv_number.setText(Html.fromHtml("<font color='#ff5d05'>"+myTreasure.getAmount()+"</font>元"));
			// Combinations not matched, such as approved but not finished, clear the state text
			// left from the previous recycled row.
			if(myTreasure.isApproval() && myTreasure.isFinished()){
				//提现成功
				tv_state.setText(Html.fromHtml("<font color='#ff5d05'>提现成功</font>"));
			}else if(!myTreasure.isApproval() && myTreasure.isFinished()){
				//提现失败
				tv_state.setText(Html.fromHtml("<font color='#ff5d05'>提现失败</font>"));
			}else if(!myTreasure.isApproval() && !myTreasure.isFinished()){
				//审核中
				tv_state.setText(Html.fromHtml("<font color='#FF0000'>审核中</font>"));
			}else{
				tv_state.setText("");
			}
		}
	}
	
	/**
	 * Used by the detail list, where the middle column shows the description and the right-hand
	 * column shows the money.
	 */
	public void setData(Report mReport) {
		if(mReport != null){
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = format.format(new Date(Long.valueOf(mReport.getTime())));
			tv_data.setText(date);
			tv_number.setText(mReport.getDes());
			// Turns the description text grey. The Mytreasure overload never sets this colour, so
			// the two overloads are meant for rows of different lists.
			tv_number.setTextColor(getResources().getColor(R.color.gray_cf));
			// A money value of 12.5 shows as "12.5元".
			tv_state.setText(mReport.getMoney()+"元");
		}
		
	}
}
