/*
 * Screen for a refund request on one order, either a new request or an edit of an earlier one. The
 * caller picks a setData overload before the screen shows; it stores the order number, texts,
 * amount and limit, and clears fieldsFilled. onResume then copies those values into the form once.
 * The commit button runs saveRefund, which checks the input, posts it through
 * OrderDao.orderRefund, and goes back once the success message is cancelled.
 */
package cn.welnotor.android.view.order;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.entity.order.Payment;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;

/** 申请退款/修改退款申请界面
 */
public class OrderRefundFragment extends BaseTitleFragment{
	private View view;

	private EditText refundMoney;	//退款金额
	private TextView refundMaxMoney;	//最多可退金额
	private EditText refundReason;	//退款原因
	private EditText refundDescription;	//具体说明
	private Button refundCommit;	//确认提交

	private String orderNo;
	private String reasonContent;
	private String description;
	private int money;
	private int maxMoney;
	/**
	 * Guards the one-time copy into the fields, so coming back to this screen keeps what the user
	 * typed; each setData resets it so new data is shown.
	 */
	private boolean fieldsFilled;

	protected View getContentView(LayoutInflater mInflater) {
		// init looks its views up in view, so it has to run after this assignment.
		view=mInflater.inflate(R.layout.layout_order_refund_fragment, null);
		init();
		return view;
	}
	private void init(){
		setTitleText("申请退款");
		refundMoney=(EditText)view.findViewById(R.id.order_refund_money);
		refundMaxMoney=(TextView)view.findViewById(R.id.order_refund_max_money);
		refundReason=(EditText)view.findViewById(R.id.order_refund_reason);
		refundDescription=(EditText)view.findViewById(R.id.order_refund_description);
		refundCommit=(Button)view.findViewById(R.id.order_refund_commit);
		refundCommit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveRefund();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The limit text is refreshed on every resume, but the fields are filled only once.
		refundMaxMoney.setText("最多可退"+maxMoney+"元");
		if (!fieldsFilled) {
			// An amount of 0, as set for a new request, shows as an empty field rather than 0.
			refundMoney.setText(money > 0 ? money+"" : "");
			refundReason.setText(reasonContent);
			refundDescription.setText(description);
			fieldsFilled=true;
		}
	}

	/**
	 * 保存退款申请
	 */
	private void saveRefund(){
		String strMoney = refundMoney.getText().toString().trim();
		if (TextUtils.isEmpty(strMoney)) {
			showToast("请填写退款金额");
			return;
		}
		// Amounts are whole numbers: text such as 12.5, or a number too large for an int, fails
		// parseInt and gets the error message.
		int inputMoney;
		try {
			inputMoney = Integer.parseInt(strMoney);
		} catch (NumberFormatException e) {
			showToast("请填写正确的退款金额");
			return;
		}
		// Example: with maxMoney 100, an amount of 100 passes, while 101 and 0 are both rejected
		// with this message.
		if (inputMoney <= 0 || inputMoney > maxMoney) {
			showToast("退款金额不能超过"+maxMoney+"元");
			return;
		}
		if (TextUtils.isEmpty(refundReason.getText().toString().trim())) {
			showToast("请填写退款原因");
			return;
		}
		// Returns before the loading indicator is shown, so nothing has to be cancelled here.
		if(!isNetworkAvailable()){
			return;
		}
		showLoading();
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getCurrentUid());
		//订单编号
		params.put("ordno", orderNo);
		// The parsed integer is sent rather than the typed text, so an entry of 007 goes out as 7.
		params.put("money", inputMoney+"");
		params.put("reasonContent", refundReason.getText().toString());
		params.put("description", refundDescription.getText().toString());
		OrderDao.orderRefund(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				// Both callbacks first cancel the loading indicator shown above.
				cancelLoading();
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
				// E00003 sends the user to mobile authentication through IntentUtil instead of
				// showing a message. Any other error shows the server's message, or a fixed one
				// when that message is empty.
				if ("E00003".equals(result.getCode())) {
					IntentUtil.startMobileAuthActivity((BaseActivity) getActivity());
				}
				else if (TextUtils.isEmpty(result.getMsg())) {
					showToast("操作失败，请您稍后再试。");
				}
				else {
					showToast(result.getMsg());
				}
			}
		}, params);
	}

	/**
	 * 新的退款申请
	 */
	public void setData(String orderNo, String reasonContent, int maxMoney){
		this.orderNo=orderNo;
		this.reasonContent=reasonContent;
		this.description="";
		this.money=0;
		this.maxMoney=maxMoney;
		this.fieldsFilled=false;
	}

	/**
	 * 修改已有的退款申请: 可退金额按最后一笔付款算
	 */
	public void setData(AppOrderViewVo data){
		this.orderNo=data.getOrdNo();
		// The edit path needs data to carry a refund, since getRefund is used without a check.
		this.reasonContent=data.getRefund().getReasonContent();
		this.description=data.getRefund().getDescription();
		this.money=data.getRefund().getMoney();
		List<Payment> list = data.getPaymentList();
		// The limit is the cost of the last payment, cut to an int by intValue, so 99.9 becomes
		// 99. With no payments, it falls back to the amount already requested.
		this.maxMoney=list != null && list.size() > 0 ? list.get(list.size()-1).getCost().intValue() : money;
		this.fieldsFilled=false;
	}

}
