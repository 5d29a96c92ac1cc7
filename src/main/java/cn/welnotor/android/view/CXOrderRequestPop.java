/*
 * Full-screen popup where the user enters a reason to revoke a paid order and ask for a refund.
 * Confirm does nothing without an order number and warns on an empty reason. Otherwise it sends
 * the token, order number and reason through OrderDao.CanclePayBack. Success and failure replies
 * both show a message that returns home when cancelled, while a network error shows a message
 * whose cancellation only closes this popup. The context must be a BaseActivity for those
 * messages.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 撤销订单退款弹窗
 *
 */
public class CXOrderRequestPop extends PopupWindow {
	private View mMenuView;
	private Button cancle,confirm;
	private EditText cancleorderpayedit;


	/**
	 * Order being revoked; a null or empty value makes confirm do nothing.
	 */
	private String morderno;
	private Context mcontext;


	public CXOrderRequestPop(Context context,
			final View.OnClickListener itemsOnClick, String  orderno) {
		super(context);
		this.morderno=orderno;
		mcontext=context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the popup's own width and height below decide its size.
		mMenuView = inflater.inflate(R.layout.activity_chexiaoorder, null);
		cancle=(Button)mMenuView.findViewById(R.id.chexiaoordercanclebtn);
		confirm=(Button)mMenuView.findViewById(R.id.chexiaoorderbtnok);
		cancleorderpayedit=(EditText)mMenuView.findViewById(R.id.cancleorderpayedit);
		// 设置弹窗的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//提交撤销申请
				if(!TextUtils.isEmpty(morderno)){
					// The reason must be non-empty; text of spaces alone passes this check.
					if(TextUtils.isEmpty(cancleorderpayedit.getText().toString())){
						Toast.makeText(mcontext,"请输入撤销退款内容！",Toast.LENGTH_SHORT).show();  return;
					}
					// The server receives the token as k, orderNo and reason, with the reason read
					// again from the field at send time.
					Map<String, Object> params = new HashMap<>();
					params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
					params.put("orderNo", morderno);
					params.put("reason",cancleorderpayedit.getText().toString());
					OrderDao.CanclePayBack(new UIHandler<String>() {
						@Override
						public void onSuccess(Result<String> response) throws Exception {
							try {
								JSONObject orderJson = new JSONObject(response.getData());
								// s is read with get and a cast, so a missing or non-boolean s
								// throws inside the try, and the empty catch leaves the popup open
								// with no message.
								Boolean s = (Boolean) orderJson.get("s");
								// Home is reached the same way whether revoking succeeded or
								// failed; only the message text differs.
								if (s) {//撤销成功  返回首页

									((BaseActivity)mcontext).showToast("撤销成功！", new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
											ActivityManager.getInstance().goBackToHome();
										}
									});
								}else {  //撤销失败

									((BaseActivity)mcontext).showToast("撤销失败!", new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
											ActivityManager.getInstance().goBackToHome();
										}
									});

								}
							}catch (Exception e){
							}
						}

						@Override
						public void onError(Result<String> error) {
							((BaseActivity)mcontext).showToast("网络异常，请检查网络", new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									// After a network error only the popup closes, so the user
									// stays on the current screen.
									CXOrderRequestPop.this.dismiss();
								}
							});
						}
					}, params);

				}

			}
		});
	}

}
