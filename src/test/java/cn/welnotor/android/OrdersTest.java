package cn.welnotor.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.ActivityOrderDetial;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;

/** The orders tab, the order lists and details, refunds and disputes, repair price and merge pay. */
public class OrdersTest extends AppTestBase {

	@Test
	public void ordersTabAsksForLoginThenListsTheUsersOrdersByStateAndOpensOne() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_order);
		click(main, R.id.ll2);
		click(main, R.id.go_login);
		LoginNewActivity login = (LoginNewActivity) startNext(main, LoginNewActivity.class);
		type(login, R.id.et_phone, MOBILE);
		type(login, R.id.et_password, PASSWORD);
		click(login, R.id.btn_login);
		waitUntil("logged in", () -> LoginManagerNew.getInstance().isLogin());
		advance(5000);
		waitForText(main, "劳动合同纠纷委托代理");
		assertTrue(shows(main, "起草一份房屋租赁合同"));
		writePng(main, "orders-tab");

		click(main, R.id.dingdanstate1);
		PopupWindow states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// the states the server gives: 全部, 待付款, 服务中 (in the middle), 服务完成，尚待确认, 订单结束
		pick(states.getContentView().findViewById(R.id.ordertypepicker), -1);
		click(states.getContentView().findViewById(R.id.confirmpicker));
		waitUntil("only unpaid orders listed", () -> !shows(main, "劳动合同纠纷委托代理"));
		assertTrue(shows(main, "待付款"));
		assertTrue(shows(main, "催收货款律师函"));
		assertTrue(shows(main, "起草一份房屋租赁合同"));

		click(main, R.id.dingdanstate1);
		pick(states.getContentView().findViewById(R.id.ordertypepicker), 1);
		click(states.getContentView().findViewById(R.id.confirmpicker));
		waitForText(main, "劳动合同纠纷委托代理");
		clickText(main, "劳动合同纠纷委托代理");
		ActivityOrderDetial detail = (ActivityOrderDetial) startNext(main, ActivityOrderDetial.class);
		waitForText(detail, "王立明");
		assertTrue(shows(detail, "服务中"));
		writePng(detail, "order-detail");
	}

	/** Drags a picker by the given number of items (up is negative) and lets go. */
	static void pick(View picker, int items) {
		long now = SystemClock.uptimeMillis();
		float step = 40 * picker.getResources().getDisplayMetrics().density;
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500 - step * items, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 500 - step * items, 0));
	}

	/** Clicks the view that shows the text, or the nearest of its parents that takes clicks. */
	static void clickText(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertTrue("shown: " + text, view != null);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		click(view);
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
