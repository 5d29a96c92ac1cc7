/*
 * Full-screen confirmation popup for deleting one order. The cancel button dismisses it. The
 * confirm button sends the user's token as "k" plus the order number through OrderDao.DeleteOrder;
 * on success it dismisses the popup and shows a toast whose cancellation returns to the home
 * screen. Releasing a touch above the dialog body also dismisses it.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @说明: 删除订单的确认popwindow
 */
public class DeleteOrderPop extends PopupWindow {

	private View mMenuView;
	private Button cancledeleteorder, bt_cancelorder_ok;
	private Context mcontext;
	private String orderNo;
	private TextView tv_title;
	private LinearLayout endorderpop;

	/**
	 * 注入title
	 * 
	 * @param title
	 */
	public void setPopTitle(String title) {
		// Only changes the text. It may be called any time after construction, since tv_title is
		// looked up in the constructor.
		tv_title.setText(title);
	}

	/**
	 * The context must be a BaseActivity, because both request callbacks cast it to show toasts.
	 */
	public DeleteOrderPop(Context context,String orderNo) {
		super(context);
		mcontext = context;
		this.orderNo = orderNo;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.dilog_deleteorder, null);
		tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);

		cancledeleteorder = (Button) mMenuView
				.findViewById(R.id.bt_cancelorder_cancel);
		bt_cancelorder_ok = (Button) mMenuView
				.findViewById(R.id.bt_cancelorder_ok);
		endorderpop = (LinearLayout) mMenuView.findViewById(R.id.endorderpop);

		cancledeleteorder.setOnClickListener(onclick);
		bt_cancelorder_ok.setOnClickListener(onclick);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popupAnimation);

		// Only ACTION_UP is checked: a release at a y smaller than endorderpop's top dismisses the
		// popup. For example, with the top at 600, releasing at 200 closes it and releasing at 700
		// does not. Returning true consumes every touch on this view.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int endorderpopTop = mMenuView.findViewById(R.id.endorderpop)
						.getTop();
				int y = (int) event.getY();

				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < endorderpopTop) {
						DeleteOrderPop.this.dismiss();

					}
				}

				return true;
			}
		});
	}

	/**
	 * One listener serves both buttons and routes on the clicked view's id.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_cancelorder_cancel:
				dismiss();
				break;
			case R.id.bt_cancelorder_ok:
				Map<String, Object> params = new HashMap<String, Object>();
				// 规定的参数
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				params.put("orderNo", orderNo);
				// Dismissal happens only in onSuccess. A failed request leaves the popup open and
				// shows just the failure toast.
				OrderDao.DeleteOrder(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result)
							throws Exception {
						DeleteOrderPop.this.dismiss();
						((BaseActivity) mcontext).showToast("订单删除成功!", new DialogInterface.OnCancelListener(){
							@Override
							public void onCancel(DialogInterface dialog) {
								// Runs only once the success toast is cancelled, so the user sees
								// the message before being sent home.
								ActivityManager.getInstance().goBackToHome();
							}
						});
					}

					@Override
					public void onError(Result<String> result) {
						((BaseActivity) mcontext).showToast("订单删除失败!");
					}
				}, params); 
				
				break;
			}

		}
	};

}
