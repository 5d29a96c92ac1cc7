/*
 * Collects three star ratings and an optional comment for one order and submits them after the
 * user confirms that the service is accepted and the fee will be transferred. getContentView
 * inflates the layout and looks up the widgets. onResume then wires the submit button to
 * saveEvaluate. saveEvaluate checks the ratings, shows a PromptDialog, and only its confirm path
 * builds the request map and calls OrderDao.setEvaluateOrder. setData must supply the order number
 * before submission, since it is read only when the request is built.
 */
package cn.welnotor.android.view.order;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

/** 服务评价界面
 */
public class OrderEvaluateFragment extends BaseTitleFragment{
	private View view;
	
	private EditText evaluateContent;	//服务评论
	private RatingBar efficiency;	//效率
	private RatingBar quality;	//质量
	private RatingBar attitude;	//态度
	private Button evaluateCommit;	//确认提交
	
	/**
	 * Read only inside onConfirm; if setData was never called, the "ordno" entry is null.
	 */
	private String orderNo;
	/**
	 * init looks widgets up through view, so view must be assigned before init runs.
	 */
	protected View getContentView(LayoutInflater mInflater) {
		view=mInflater.inflate(R.layout.layout_order_evaluate_fragment, null);
		init();
		return view;
	}
	private void init(){
		setTitleText("确认评价");
		evaluateContent=(EditText)view.findViewById(R.id.order_evaluate_edittext);
		efficiency=(RatingBar)view.findViewById(R.id.order_evaluate_efficiency);
		quality=(RatingBar)view.findViewById(R.id.order_evaluate_quality);
		attitude=(RatingBar)view.findViewById(R.id.order_evaluate_attitude);
		evaluateCommit=(Button)view.findViewById(R.id.order_evaluate_commit);
	}
	
	
	/**
	 * 保存评价
	 */
	private void saveEvaluate(){
		//服务效率
		if (efficiency.getRating()<1) {
			
			// Ratings are checked in order (efficiency, quality, attitude), so only the first
			// unrated bar is reported; any value below 1, including 0 or 0.5, counts as unrated.
			showToast("请对服务效率做出评价");
			return;
		}
		//服务质量
		if (quality.getRating()<1) {
			showToast("请对服务质量做出评价");
			return;
		}
		if (attitude.getRating()<1) {
			showToast("请对服务态度做出评价");
			return;
		}
		// Passing the three checks only opens this dialog; nothing is sent until onConfirm runs.
		final PromptDialog dialog=new PromptDialog(getActivity());
		dialog.setData("该项操作表示您已接受服务方的服务，好律师平台将向服务方划转费用。是否确定提交？");
		dialog.setCallBack(new PromptDialog.Callback() {
			
			@Override
			public void onConfirm() {
				dialog.dismiss();
				// When offline, the dialog is already dismissed and the method returns before
				// showLoading, so no indicator is left spinning.
				if(!isNetworkAvailable()){
					return;
				}
				showLoading();
				Map<String, String> data=new HashMap<String, String>();
				
				// The current uid travels under key "k" alongside the order number, the three
				// ratings and the comment text.
				data.put("k", LoginManagerNew.getInstance().getCurrentUid());
				//订单编号
				data.put("ordno", orderNo);
				//服务效率
				data.put("e", ((int)efficiency.getRating())+"");
				//服务质量
				data.put("q", ((int)quality.getRating())+"");
				//服务态度
				data.put("a", ((int)attitude.getRating())+"");
				//评价内容
				data.put("ct", evaluateContent.getText().toString());
				// Each rating is cast to int before being stringified, so 4.5 stars is sent as
				// "4"; both callbacks below cancel the loading indicator first.
				OrderDao.setEvaluateOrder(new UIHandler<String>() {

					@Override
					public void onSuccess(Result<String> result) {
						cancelLoading();
						// Leaving the page happens only when the success toast is cancelled, not
						// as soon as the request returns.
						showToast("操作成功", new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								goback();
							}
						});
					}

					@Override
					public void onError(Result<String> result) {
						cancelLoading();
						// Code "E00003" sends the user to mobile authentication; otherwise the
						// server message is shown, or a generic failure text when that message is
						// empty.
						if (result.getCode().equals("E00003")) {
							
							IntentUtil.startMobileAuthActivity((BaseActivity) getActivity());
						}
						else if (TextUtils.isEmpty(result.getMsg())) {
							
							showToast("操作失败，请您稍后再试。");
						}
						else {
							
							showToast(result.getMsg());
						}
					}
				}, data);
			}
			
			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	@Override
	public void onResume() {
		super.onResume();
		// The click listener is set again on every resume, replacing the previous one; it relies
		// on evaluateCommit having been found by init.
		initView();
	}
	private void initView(){
		evaluateCommit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveEvaluate();
			}
		});
	}
	public void setData(String orderNo){
		this.orderNo=orderNo;
	}
	
}
