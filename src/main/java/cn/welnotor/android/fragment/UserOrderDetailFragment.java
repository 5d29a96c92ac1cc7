/*
 * Shows one user's order as a vertical stack of sections and offers cancel, delete, confirm,
 * refund and evaluate actions on it. The caller passes the order number through setData; each
 * onResume then calls loadData, which fetches the order through OrderDao and hands the result to
 * initView. initView rebuilds the container from the fetched AppOrderViewVo, reusing section views
 * that were already created, and shows the cancel and delete buttons according to the order state
 * id. Actions that change the order either call loadData again after a success toast or call
 * goback, and follow-up screens are opened with replaceFragment.
 */
package cn.welnotor.android.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.entity.order.Payment;
import cn.welnotor.android.iInterface.OrderRefreshCallback;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.order.OrderEvaluateDetail;
import cn.welnotor.android.view.order.OrderEvaluateFragment;
import cn.welnotor.android.view.order.OrderLawyerInfoLayout;
import cn.welnotor.android.view.order.OrderRefundFragment;
import cn.welnotor.android.view.order.OrderServiceContentLayout;
import cn.welnotor.android.view.order.RefundInfoLayout;
import cn.welnotor.android.view.order.ServicePartyInfo;
import cn.welnotor.android.view.order.UserOrderInfoLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserOrderDetailFragment extends BaseTitleFragment {

	/**
	 * Root view from getContentView; loadData hides it while a request is in flight and initView's
	 * caller shows it again on success.
	 */
	private View mLayout = null;
	private LinearLayout ll_container = null;
	private UserOrderInfoLayout mOrderInfoLayout = null;
	private OrderServiceContentLayout mOrderServiceContentLayout = null;
	/**
	 * Last order fetched by loadData. The section callbacks read this field when they fire, not a
	 * captured copy, so they always act on the newest load.
	 */
	private AppOrderViewVo mData = null;
	private LinearLayout ll_cancel = null;
	private ServiceContentFragment mServiceContentFragment = null;
	private ServicePartyInfo mServicePartyInfo = null;
	private RefundInfoLayout mRefundInfoLayout = null;
	private OrderEvaluateDetail mEvaluateDetail = null;
	private Button btn_cancel_order = null;
	private Button btn_delete_order = null;
	/**
	 * Order number supplied by setData and sent with every request made here; it must be set
	 * before the fragment resumes.
	 */
	private String mOrdNo = null;
	private OrderRefundFragment mOrderRefundFragment = null;
	/**
	 * Inflates the layout and wires the buttons once. Data is loaded later, in onResume, so the
	 * views exist before any result arrives.
	 */
	@Override
	protected View getContentView(LayoutInflater inflater) {
		mLayout = inflater.inflate(R.layout.fragment_user_order_detail, null);
		init();
		return mLayout;
	}
	
	/**
	 * Creates the two reusable child fragments and attaches the delete and cancel handlers, which
	 * both work by order number, not by mData.
	 */
	private void init(){
		setTitleText("订单详情");
		
		mServiceContentFragment = new ServiceContentFragment();
		mOrderRefundFragment = new OrderRefundFragment();
		
		ll_container = (LinearLayout)mLayout.findViewById(R.id.ll_container);
		btn_cancel_order = (Button)mLayout.findViewById(R.id.btn_cancel_order);
		btn_delete_order = (Button)mLayout.findViewById(R.id.btn_delete_order);
		ll_cancel = (LinearLayout)mLayout.findViewById(R.id.ll_cancel);
		// Delete asks for confirmation first and sends the request only if the network is
		// available. On a "0" result it shows a toast that returns to the previous screen when
		// dismissed.
		btn_delete_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final PromptDialog dialog = new PromptDialog(getActivity());
				dialog.setData("删除后，该订单将不再显示。" +
						"您是否确认删除该订单？");
				dialog.setCallBack(new PromptDialog.Callback() {
					
					@Override
					public void onConfirm() {
						dialog.dismiss();
						if(isNetworkAvailable())
						{
							showLoading();
							OrderDao.hiddenOrder(mOrdNo, new UIHandler<String>(){
								@Override
								public void onSuccess(Result<String> rs) {
									// Only the data string "0" counts as success; any other value
									// shows the generic failure toast.
									if(rs.getData().equals("0")){
										showToast("您已成功删除该订单。", new DialogInterface.OnCancelListener() {
											
											@Override
											public void onCancel(DialogInterface arg0) {
												goback();
											}
										});
									}else{
										showToast("操作失败，请您稍后再试。");
									}
									cancelLoading();
								}
								@Override
								public void onError(Result<String> rs) {
									cancelLoading();
									// Error code E00003 opens the mobile authentication activity
									// instead of a toast. Otherwise the server message is shown,
									// or the generic text if it is empty.
									if(rs.getCode().equals("E00003")){
										IntentUtil.startMobileAuthActivity((BaseActivity)getActivity());
									}else{
										if(TextUtils.isEmpty(rs.getMsg())){
											showToast("操作失败，请您稍后再试。");
										}else{
											showToast(rs.getMsg());
										}
									}
								}
							});
						}
					}
					@Override
					public void onCancel() {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		// Cancel mirrors delete but calls OrderDao.deleteOrder. It hides the loading indicator
		// before examining the result, whereas the delete handler does it after the toast.
		btn_cancel_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final PromptDialog dialog = new PromptDialog(getActivity());
				dialog.setData("您是否确认撤销该订单？");
				dialog.setCallBack(new PromptDialog.Callback() {
					
					@Override
					public void onConfirm() {
						dialog.dismiss();
						if(isNetworkAvailable())
						{
							showLoading();
							OrderDao.deleteOrder(mOrdNo, new UIHandler<String>(){

								@Override
								public void onError(Result<String> rs) {
									cancelLoading();
									if(rs.getCode().equals("E00003")){
										IntentUtil.startMobileAuthActivity((BaseActivity)getActivity());
									}else{
										if(TextUtils.isEmpty(rs.getMsg())){
											showToast("操作失败，请您稍后再试。");
										}else{
											showToast(rs.getMsg());
										}
									}
								}

								@Override
								public void onSuccess(Result<String> rs) {
									cancelLoading();
									if(rs.getData().equals("0")){
										showToast("您已成功撤销该订单。", new DialogInterface.OnCancelListener() {
											
											@Override
											public void onCancel(DialogInterface arg0) {
												goback();
											}
										});
									}else{
										showToast("操作失败，请您稍后再试。");
									}
								}
								
							});
						}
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
	 * Stores the order number only. Nothing is fetched until onResume.
	 */
	public void setData(String data){
		mOrdNo = data;
	}
	
	/**
	 * Reloading on every resume means returning from the refund, evaluate or service content
	 * fragments shows fresh order data.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}
	
	private void loadData(){
		// The page stays invisible until the fetch succeeds. After an error or with no network it
		// is never shown again.
		mLayout.setVisibility(View.INVISIBLE);
		if(isNetworkAvailable())
		{
			showLoading();
			Map<String, String> params = new HashMap<String, String>();
			// The request carries the order number and the current uid from LoginManager under the
			// key "k".
			params.put("orderNo", mOrdNo);
			params.put("k", LoginManager.getInstance().getCurrentUid());
			OrderDao.getOrderDetail(params, new UIHandler<AppOrderViewVo>(){

				@Override
				public void onError(Result<AppOrderViewVo> rs) {
					cancelLoading();
					// A failed load shows the server message, and dismissing that toast leaves the
					// page through goback.
					showToast(rs.getMsg(), new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface arg0) {
							goback();
						}
					});
				}

				@Override
				public void onSuccess(Result<AppOrderViewVo> rs) {
					cancelLoading();
					mData = rs.getData();
					initView();
					mLayout.setVisibility(View.VISIBLE);
				}
				
			});
		}
	}
	
	
	/**
	 * Does nothing when mData is null. Otherwise it rebuilds the stack in a fixed order: order
	 * info, service party (only if the lawyer list is non-empty), refund info (only if a refund
	 * exists), service content (always), and evaluation (only if an appraisal with service
	 * efficiency exists).
	 */
	public void initView(){
		if(mData != null){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// A single params object is shared by all sections. Its top margin of -1 dp, converted
			// to pixels by dip2px, pulls each section up by one dp onto the one above.
			params.topMargin = CommonUtil.dip2px(getActivity(), -1);
			// Clearing first lets the cached section views be added again without being attached
			// twice on reloads.
			ll_container.removeAllViews();
			if(mOrderInfoLayout == null){
				mOrderInfoLayout = new UserOrderInfoLayout(getActivity());
			}
			ll_container.addView(mOrderInfoLayout,params);
			mOrderInfoLayout.setData(mData);
			
			if(mData.getLawyerList() != null && mData.getLawyerList().size() > 0){
				if(mServicePartyInfo == null){
					mServicePartyInfo = new ServicePartyInfo(getActivity());
					mServicePartyInfo.setRefreshCallback(mOrderRefreshCallback);
					// The callbacks are attached only when the view is first created. Later loads
					// reuse them, which works because they read the mData field rather than the
					// data of that load.
					mServicePartyInfo.setCallback(new OrderLawyerInfoLayout.Callback() {
						
						@Override
						public void onRefundClick() {
							List<Payment> list = mData.getPaymentList();
							// The refund screen gets the order number, an empty string and the
							// integer value of the last payment's cost.
							mOrderRefundFragment.setData(mData.getOrdNo(), "", list.get(list.size()-1).getCost().intValue());
							replaceFragment(mOrderRefundFragment);
						}
						
						@Override
						public void onPayClick() {
							
						}
						
						@Override
						public void onConfirmClick() {
							// State id 16 leads to a confirmation prompt and OrderDao.confirm. Any
							// other state opens a new OrderEvaluateFragment for this order.
							if(mData.getOrdStateId() == 16){
								final PromptDialog dialog = new PromptDialog(getActivity());
								dialog.setData("该项操作表示您已接受服务方的服务，示例平台将向服务方划转费用。是否确定提交？");
								dialog.setCallBack(new PromptDialog.Callback() {
									
									@Override
									public void onConfirm() {
										dialog.dismiss();
										if(isNetworkAvailable())
										{
											showLoading();
											OrderDao.confirm(new UIHandler<String>(){

												@Override
												public void onError(Result<String> rs) {
													cancelLoading();
													if(rs.getCode().equals("E00003")){
														IntentUtil.startMobileAuthActivity((BaseActivity)getActivity());
													}else{
														if(TextUtils.isEmpty(rs.getMsg())){
															showToast("操作失败，请您稍后再试。");
														}else{
															showToast(rs.getMsg());
														}
													}
												}

												@Override
												public void onSuccess(Result<String> rs) {
													cancelLoading();
													showToast("操作成功", new DialogInterface.OnCancelListener() {
														
														@Override
														public void onCancel(DialogInterface arg0) {
															// After a successful confirm, dismissing the toast
															// reloads the order so the sections and buttons
															// reflect its new state.
															loadData();
														}
													});
												}
											}, mData.getOrdNo());
										}
									}

									@Override
									public void onCancel() {
										dialog.dismiss();
									}
								});
								dialog.show();
							}else{
								OrderEvaluateFragment evaFragment = new OrderEvaluateFragment();
								evaFragment.setData(mData.getOrdNo());
								replaceFragment(evaFragment);
							}
						}
					});
				}
				ll_container.addView(mServicePartyInfo,params);
				mServicePartyInfo.setData(mData);
			}

			// The refund section also gets a refresh callback, so actions inside it reload the
			// whole page through loadData.
			if(mData.getRefund() != null){
				if(mRefundInfoLayout == null){
					mRefundInfoLayout = new RefundInfoLayout(getActivity());
					mRefundInfoLayout.setOrderRefreshCallback(new OrderRefreshCallback() {
						
						@Override
						public void onRefreshOrderInfo() {
							loadData();
						}
					});
				}
				ll_container.addView(mRefundInfoLayout,params);
				mRefundInfoLayout.setData(mData);
			}
			
			
			// The service content section is always shown. Tapping it passes the current mData to
			// the shared ServiceContentFragment and opens it.
			if(mOrderServiceContentLayout == null){
				mOrderServiceContentLayout = new OrderServiceContentLayout(getActivity());
				mOrderServiceContentLayout.setCallback(new OrderServiceContentLayout.Callback() {
					
					@Override
					public void onItemClick(){
						// 跳转服务内容详情
						mServiceContentFragment.setData(mData);
						replaceFragment(mServiceContentFragment);
	                }
	                
	            });
	        }
	        ll_container.addView(mOrderServiceContentLayout, params);
	        mOrderServiceContentLayout.setData(mData);
	        
			if(mData.getLawyerAppraise() != null && mData.getLawyerAppraise().getServiceEfficiency() != null){
				if(mEvaluateDetail == null){
					mEvaluateDetail = new OrderEvaluateDetail(getActivity());
				}
				ll_container.addView(mEvaluateDetail,params);
				mEvaluateDetail.setData(mData.getLawyerAppraise());
			}
			// Cancel is offered only for state ids 3 and 4, and delete only for 12 and 13. The two
			// pairs never overlap, so at most one of the buttons is visible.
			if(mData.getOrdStateId() == 3 ||  mData.getOrdStateId() == 4){
				btn_cancel_order.setVisibility(View.VISIBLE);
			}else{
				btn_cancel_order.setVisibility(View.GONE);
			}
			if(mData.getOrdStateId() == 12  || mData.getOrdStateId() == 13){
				btn_delete_order.setVisibility(View.VISIBLE);
			}else{
				btn_delete_order.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Given to ServicePartyInfo so it can trigger a full reload after changing the order.
	 */
	private OrderRefreshCallback mOrderRefreshCallback = new OrderRefreshCallback(){

		@Override
		public void onRefreshOrderInfo() {
			loadData();
		}
		
	};

}
