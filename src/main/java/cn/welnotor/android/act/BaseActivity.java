/*
 * Base for the app's activities. It styles the status bar in onCreate unless a subclass turns that
 * off, registers and unregisters each activity with ActivityManager, and tracks whether the page
 * is in the foreground. It also owns the toast, loading and confirm dialogs. Every dialog call
 * returns early once the activity is finishing, and onDestroy removes pending timers and closes
 * whatever is still open.
 */
package cn.welnotor.android.act;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.imkit.utils.LDebug;

import com.rennevan.applib.view.ConfirmDialog;
import com.rennevan.applib.view.RoundProgressDialog;
import com.rennevan.applib.view.RoundToastDialog;

/**
 * Activity父类: 状态栏, 提示框, 加载框, 网络判断
 */
public class BaseActivity extends AppCompatActivity {

	/**
	 * Milliseconds a toast stays up when no duration is given.
	 */
	private static final int TOAST_DURATION = 2000;
	/**
	 * Read only in onCreate; changing it after that has no effect on the window.
	 */
	private boolean isShowNewState = true;
	/**
	 * True between onResume and onPause.
	 */
	private boolean isShow = false;
	/**
	 * Main-thread handler for the delayed toast closes; onDestroy clears all of its pending posts.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	protected RoundToastDialog mRoundToastDialog;
	/**
	 * At most one loading dialog is held at a time; showLoading replaces it and cancelLoading
	 * clears it.
	 */
	private RoundProgressDialog mRoundProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 启动页等自己设置状态栏的页面在 super.onCreate 之前关掉
		if (isShowNewState) {
			showNewState();
		}
		ActivityManager.getInstance().onActivityCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isShow = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isShow = false;
	}

	@Override
	protected void onDestroy() {
		// Pending toast closes are dropped first, so none of them runs after this activity is
		// gone.
		mHandler.removeCallbacksAndMessages(null);
		if (mRoundToastDialog != null && mRoundToastDialog.isShowing()) {
			mRoundToastDialog.dismiss();
		}
		cancelLoading();
		ActivityManager.getInstance().onActivityDestroy(this);
		super.onDestroy();
	}

	public void setIsShowNewState(boolean isShowNewState) {
		this.isShowNewState = isShowNewState;
	}

	/**
	 * 白底深色文字的状态栏, 内容在状态栏之下
	 */
	private void showNewState() {
		try {
			// The light status bar flag, which gives dark status bar text, only exists from API
			// 23, so older devices skip all four calls and keep the theme's bar.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.WHITE);
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 透明状态栏, 内容延伸到状态栏下(自带状态栏占位的标题栏页面用), 状态栏文字为深色
	 */
	public void hideStateBar() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 页面是否在前台
	 */
	public boolean isShow() {
		return isShow;
	}

	public void showToast(String info) {
		showToast(info, (DialogInterface.OnCancelListener) null);
	}

	public void showToast(String info, DialogInterface.OnCancelListener cancelListener) {
		showToast(info, cancelListener, TOAST_DURATION);
	}

	/**
	 * 显示 duration 毫秒后自动关闭
	 */
	public void showToast(String info, int duration) {
		showToast(info, null, duration);
	}

	/**
	 * 提示框到时自动取消, 取消时回调 cancelListener
	 */
	private void showToast(String info, DialogInterface.OnCancelListener cancelListener, int duration) {
		if (isFinishing()) {
			return;
		}
		// Each call makes a new dialog; the field keeps only the newest one, which is the one
		// onDestroy closes.
		final RoundToastDialog dialog = RoundToastDialog.getInstance(this, info, true, cancelListener);
		mRoundToastDialog = dialog;
		dialog.show();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (dialog.isShowing()) {
					// cancel is used rather than dismiss, so the cancelListener given to the
					// dialog can run when the timer ends it; e.g. showToast(msg) closes it after
					// 2000 ms.
					dialog.cancel();
				}
			}
		}, duration);
	}

	public void showLoading() {
		showLoading("");
	}

	public void showLoading(String text) {
		if (isFinishing()) {
			return;
		}
		// 已显示时换成新文字的加载框, 下载进度等靠它更新
		if (mRoundProgressDialog != null && mRoundProgressDialog.isShowing()) {
			mRoundProgressDialog.dismiss();
		}
		mRoundProgressDialog = RoundProgressDialog.getInstance(this, text, true, null);
		mRoundProgressDialog.show();
	}

	public void cancelLoading() {
		if (mRoundProgressDialog != null && mRoundProgressDialog.isShowing()) {
			mRoundProgressDialog.dismiss();
		}
		// Nulled even when the dialog was not showing, so calling this twice in a row is harmless.
		mRoundProgressDialog = null;
	}

	public void showConfirmDialog(int res, String title, String msg, String button,
			DialogInterface.OnCancelListener cancelListener) {
		if (isFinishing()) {
			return;
		}
		ConfirmDialog.getInstance(this, msg, true, cancelListener, res, title, button).show();
	}

	public void showTipsOkDialog(String msg) {
		showConfirmDialog(0, "提示", msg, "知道了", null);
	}

	/**
	 * 判断是否有可用的网络, 没有时提示
	 */
	public boolean isNetworkAvailable() {
		if (isNetworkAvailableNoToast()) {
			return true;
		}
		showToast("当前网络不可用");
		return false;
	}

	public boolean isNetworkAvailableNoToast() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service counts as no network.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, which also gives
		// false.
		return info != null && info.isConnected();
	}

	/**
	 * 隐藏软键盘
	 */
	public void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Each guard avoids a null token when nothing has focus or the window is gone; without
		// focus nothing is hidden.
		if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void log(String msg) {
		LDebug.o(this, msg);
	}
}
