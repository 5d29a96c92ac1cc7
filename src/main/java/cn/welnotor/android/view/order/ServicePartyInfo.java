/*
 * A compound view listing the service provider of an order. In states 1, 14 and 4 it shows one
 * quote item per lawyer, and each item opens the lawyer detail screen. In any other state it shows
 * a single lawyer info item whose refund and confirm events are passed on to the callback given to
 * setCallback. That callback is read when the event fires, but the refresh callback is handed to
 * the items inside setData, so setRefreshCallback must come first.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.LawyerDetailActivity;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.entity.order.LawyerOrdMap;
import cn.welnotor.android.iInterface.OrderRefreshCallback;
import cn.welnotor.android.util.httputil.CommonUtil;

public class ServicePartyInfo extends LinearLayout {
	private Context mContext = null;
	private TextView tv_title = null;
	private LinearLayout ll_lawyer_container = null;
	private OrderLawyerInfoLayout.Callback mCallback = null;
	private AppOrderViewVo mData = null;
	private OrderRefreshCallback callBack = null;

	public ServicePartyInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ServicePartyInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ServicePartyInfo(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_service_party_info, this);

		tv_title = (TextView) view.findViewById(R.id.tv_title);
		ll_lawyer_container = (LinearLayout) view
				.findViewById(R.id.ll_lawyer_container);
	}

	public void setData(final AppOrderViewVo data) {
		this.mData = data;
		// Clears the items from an earlier call so that repeated setData calls do not stack them.
		ll_lawyer_container.removeAllViews();

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The negative margin pulls each item up by one dp over the view above it.
		params.topMargin = CommonUtil.dip2px(mContext, -1);

		if (data.getOrdStateId()==1||data.getOrdStateId()==14||data.getOrdStateId()==4) {
			tv_title.setText("服务方报价");
			// An empty lawyer list leaves only the title.
			for (int i = 0; i < data.getLawyerList().size(); i++) {
				final LawyerOrdMap laywer = data.getLawyerList().get(i);
				OrderLawyerSelectItemLayout item = new OrderLawyerSelectItemLayout(
						mContext);
				item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(mContext,
								LawyerDetailActivity.class);
						intent.putExtra("id", laywer.getLawyerMap().getLawyerId());
						intent.putExtra("phone", laywer.getLawyerMap().getMobile());
						mContext.startActivity(intent);
					}
				});
				item.setData(laywer, data);
				// Takes the refresh callback as it stands now; setting it later does not reach
				// items that already exist.
				item.setRefreshCallback(callBack);
				ll_lawyer_container.addView(item, params);
			}
		} else {
			tv_title.setText("服务方信息");
			OrderLawyerInfoLayout item = new OrderLawyerInfoLayout(mContext);
			item.setCallback(new OrderLawyerInfoLayout.Callback() {
				
				@Override
				public void onRefundClick() {
					if (mCallback!=null) {
						mCallback.onRefundClick();
					}
				}
				
				// Pay clicks from the info item are ignored here.
				@Override
				public void onPayClick() {
				}
				
				@Override
				public void onConfirmClick() {
					if (mCallback!=null) {
						mCallback.onConfirmClick();
					}
				}
			});
			item.setData(data);
			item.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,
							LawyerDetailActivity.class);
					// With an empty lawyer list there is no lawyer to open, so the click does nothing.
					if (data.getLawyerList().isEmpty()) {
						return;
					}
					intent.putExtra("id",data.getLawyerList().get(0).getLawyerMap().getLawyerId());
					intent.putExtra("phone", data.getLawyerList().get(0).getLawyerMap().getMobile());
					mContext.startActivity(intent);
				}
			});
			ll_lawyer_container.addView(item, params);
		}
	}

	public void setRefreshCallback(OrderRefreshCallback callback) {
		this.callBack = callback;
	}
	
	public void setCallback(OrderLawyerInfoLayout.Callback callback) {
		this.mCallback = callback;
	}
}
