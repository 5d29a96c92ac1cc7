/*
 * A LinearLayout that shows an order's refund details and offers two refund actions. setData fills
 * in the amount, status text, reason, description and evidence attachments, and decides which
 * buttons to show. The modify button hands the current order to a refund fragment and swaps it
 * into the host activity. The platform button asks for confirmation, sends the order number
 * through OrderDao.platforminte and, on success, calls the refresh callback once the toast is
 * closed. Both buttons read mData, so setData must run before either is clicked, and the context
 * must support the BaseFragmentActivity and BaseActivity casts used in the handlers.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseFragmentActivity;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.iInterface.OrderRefreshCallback;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.MailAnnexView;

/**
 * 订单详情 退款信息展示 自定义控件
 */
public class RefundInfoLayout extends LinearLayout {
	/**
	 * Kept so the click handlers can cast it to the host activity for loading indicators, toasts
	 * and navigation.
	 */
	private Context mContext;
	
	private TextView tv_state_info = null;
	private TextView tv_reason = null;
	private TextView tv_amount = null;
	private TextView tv_description = null;
	private LinearLayout annex_ll1, annex_ll2;
	private Button btn_modify = null; // 修改退款申请
	private Button btn_plateform = null; // 申请平台调处
	/**
	 * Created once in init and reused on every click; its data is set again just before each
	 * replace, so it sees the latest order.
	 */
	private OrderRefundFragment mOrderRefundFragment = null;
	
	private AppOrderViewVo mData = null;
	/**
	 * Invoked directly after a successful platform submission, so it must be set before that
	 * happens.
	 */
	private OrderRefreshCallback mRefreshCallback = null;
	
	public void setOrderRefreshCallback(OrderRefreshCallback callback) {
		this.mRefreshCallback = callback;
	}
	
	public RefundInfoLayout(Context context) {
		super(context);
		this.init(context);
		
	}
	
	public RefundInfoLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		this.init(context);
	}
	
	public RefundInfoLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}
		
	/**
	 * Shared by all three constructors; inflating with this as the root attaches the layout's
	 * children straight to this view.
	 */
	private void init(final Context context) {
		mOrderRefundFragment = new OrderRefundFragment();
		
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View mRootView = inflater.inflate(R.layout.layout_refund_info, this);
		
		tv_state_info = (TextView) mRootView.findViewById(R.id.tv_state_info);
		tv_reason = (TextView) mRootView.findViewById(R.id.tv_reason);
		tv_amount = (TextView) mRootView.findViewById(R.id.tv_amount);
		tv_description = (TextView) mRootView.findViewById(R.id.tv_description);
		annex_ll1 = (LinearLayout) mRootView.findViewById(R.id.order_refund_detail_annex_ll);
		annex_ll2 = (LinearLayout) mRootView.findViewById(R.id.order_refund_detail_annex_ll2);
		
		btn_modify = (Button) mRootView.findViewById(R.id.btn_modify);
		btn_plateform = (Button) mRootView.findViewById(R.id.btn_plateform);
		
		
		btn_modify.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mOrderRefundFragment.setData(mData);
				
				((BaseFragmentActivity) context).replaceFragment(mOrderRefundFragment);
				
			}
		});
		
		btn_plateform.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//提示
				
				final PromptDialog dialog = new PromptDialog(mContext);
				dialog.setData("申请平台调处，好律师网工作人员将及时与您联系，并按照《平台规则——争议处理》的规定进行调处。是否确定提交？");
				dialog.setCallBack(new PromptDialog.Callback() {
					
					@Override
					public void onConfirm() {
						dialog.dismiss();
						
						// If the network check fails, the dialog is already closed and no request
						// or loading indicator starts.
						if(!((BaseActivity)mContext).isNetworkAvailable()) {
							return;
						}
						    
						((BaseActivity)mContext).showLoading();
						
						//提交
						OrderDao.platforminte(new UIHandler<String>() {
							
							@Override
							public void onSuccess(Result<String> t) {
								((BaseActivity)mContext).cancelLoading();
								((BaseActivity)mContext).showToast("操作成功", new DialogInterface.OnCancelListener() {
									
									@Override
									public void onCancel(DialogInterface arg0) {
										// The order refresh waits until the success toast is
										// cancelled, not until the request completes.
										mRefreshCallback.onRefreshOrderInfo();
										
									}
								});
								
							}
							
							@Override
							public void onError(Result<String> t) {
								((BaseActivity)mContext).cancelLoading();
								
								// This error code sends the user to mobile authentication instead
								// of showing a message.
								if(t.getCode().equals("E00003")) {
									IntentUtil.startMobileAuthActivity((BaseActivity)mContext);
								}else {
									// An empty server message falls back to a generic failure
									// toast.
									if(TextUtils.isEmpty(t.getMsg())) {
										((BaseActivity)mContext).showToast("操作失败，请您稍后再试。");
										return;
									}
								
									((BaseActivity)mContext).showToast(t.getMsg());
								}
								
							}
						}, mData.getOrdNo());
						
						
					}
					
					@Override
					public void onCancel() {
						dialog.dismiss();
						
					}
				});
				dialog.show();
				
			}
		});
	}
	
	/**
	 * Rebinds every view from the given order on each call, so getRefund() must return a non-null
	 * refund.
	 */
	public void setData(AppOrderViewVo data) {
		mData = data;
		
		// %d needs an integer money value; the number is shown in red and the unit in grey.
		tv_amount.setText(Html.fromHtml(String
				.format("<font color='#DC143C'>%d</font><font color='#333333'>元</font>",
						mData.getRefund().getMoney())));
		// State 8 shows the refunded amount. State 10 shows dispute text, a short version for PPS,
		// CDC and CDV and a longer one otherwise. Any other state shows the server's state name.
		if (mData.getOrdStateId() == 8) {
			tv_state_info.setText("退款"+mData.getRefund().getMoney()+"元，预计2-3个工作日退至用户的付款账户。");
		}else if(mData.getOrdStateId() == 10) {
			if(mData.getOrdParamId().equals("PPS") ||mData.getOrdParamId().equals("CDC")||mData.getOrdParamId().equals("CDV")){
				tv_state_info.setText("退款争议解决中");
			}else{
				tv_state_info.setText("退款争议解决中，"+"（请您通过双方协商，或司法行政等方式解决争议，争议解决前，好律师网将对用户支付至本网站的款项继续予以托管。最终将根据双方达成的一致意见或生效的法律文书，对款项进行划转。）");
			}
		}else {
			tv_state_info.setText(mData.getStateName());
		}
		
		// The modify button appears only for states 7 and 10.
		if(mData.getOrdStateId() == 7 || mData.getOrdStateId()==10) {
			btn_modify.setVisibility(View.VISIBLE);
		}else {
			btn_modify.setVisibility(View.GONE);
		}
		
		// The platform button appears only in state 10 for the same PPS, CDC and CDV ids that get
		// the short dispute text.
		if(mData.getOrdStateId()==10) {
			if(mData.getOrdParamId().equals("PPS") ||mData.getOrdParamId().equals("CDC")||mData.getOrdParamId().equals("CDV")) {
				btn_plateform.setVisibility(View.VISIBLE);
			}else {
				btn_plateform.setVisibility(View.GONE);
			}
		}else {
			btn_plateform.setVisibility(View.GONE);
		}
		
		tv_reason.setText(mData.getRefund().getReasonContent());
		tv_description.setText(mData.getRefund().getDescription());
		// Both attachment rows are cleared and rebuilt only when the evidence string is non-empty.
		if(!TextUtils.isEmpty(mData.getRefund().getEvidence())){
			annex_ll1.removeAllViews();
			annex_ll2.removeAllViews();
			// Attachments are split on commas, so "a,b,c,d" gives four cells labelled 附件1 to 附件4.
			String[] annexs = mData.getRefund().getEvidence().split(",");
			if(annexs.length > 0){
				for(int i = 0; i < annexs.length; i++){
					// Indices 0 to 2 go in the first row and later ones in the second; each cell
					// has weight 1.0, so a row's width is shared equally.
					if(i<=2){
						MailAnnexView imgCell = new MailAnnexView(mContext);
						imgCell.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
		                        LayoutParams.WRAP_CONTENT, 1.0f));
						imgCell.setData("附件" +(i+1), i, annexs[i],mData.getId(),1);
						annex_ll1.addView(imgCell);
					}else{
						MailAnnexView imgCell = new MailAnnexView(mContext);
						imgCell.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
		                        LayoutParams.WRAP_CONTENT, 1.0f));
						imgCell.setData("附件" +(i+1), i, annexs[i],mData.getId(),1);
						annex_ll2.addView(imgCell);
					}
				}
				
			}
			
			// 第二行只有两个附件时补一个不可见的占位，保持等宽排列
			if((annexs.length == 5) ){
				MailAnnexView imgCell = new MailAnnexView(mContext);
				imgCell.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, 1.0f));
				// Index -1 and empty values mark a filler cell. INVISIBLE keeps its space where
				// GONE would not, so five attachments give three equal slots in each row.
				imgCell.setData("附件", -1, "","",1);
				imgCell.setVisibility(View.INVISIBLE);
				
				annex_ll2.addView(imgCell);
			}
		}
		
	}

}
