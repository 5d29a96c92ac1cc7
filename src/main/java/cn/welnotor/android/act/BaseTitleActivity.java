/*
 * Builds a screen shell that inflates a title bar layout, appends each subclass's content below
 * it, and sends title-bar button codes to overridable hook methods. Subclasses must call
 * super.onCreate before any setter here, because the layout, title and icon fields are only filled
 * in onCreate. The shell also offers an optional right-swipe that finishes the activity, a request
 * that stores a fresh API token, and a clipboard helper.
 */
package cn.welnotor.android.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.dao.AccountMessageDao;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnotorLinearLayout;
import cn.welnotor.android.view.TitleLayout;

import java.util.HashMap;

import org.json.JSONObject;

public class BaseTitleActivity extends BaseActivity {

	private WelnotorLinearLayout layout = null;
	private TitleLayout layout_title = null;
	private TextView tv_title = null;
	/**
	 * Touch coordinates shared across events: x1/y1 are set on ACTION_DOWN and x2/y2 on ACTION_UP
	 * by the swipe listener.
	 */
	private float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
	private View base_line;
	protected static final int REQUEST_CODE_REGISTERED_SUCCEED = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideStateBar();
		// The inflated root must be a WelnotorLinearLayout; the setContentLayout overloads and the
		// keyboard auto-hide call append to it below the title.
		layout = (WelnotorLinearLayout) getLayoutInflater().inflate(R.layout.activity_base_title, null);
		setContentView(layout);

		layout_title = (TitleLayout) layout.findViewById(R.id.layout_title);
		tv_title = (TextView) layout_title.findViewById(R.id.common_title_txt);
		ivSRight = (ImageView) layout_title.findViewById(R.id.ivSRight);
		base_line = layout_title.findViewById(R.id.base_line);

		layout_title.setCallback(new TitleLayout.TitleLayoutCallback() {

			@Override
			public void onButtonClick(int btnid, View button) {
				// ids are the button codes reported by TitleLayout
				switch (btnid) {
				// Codes not listed here, such as 1 or 8, are ignored, and several codes share the
				// same intent hook.
				case 0:
					onTitleBackClick();
					break;
				case 2:
				case 9:
				case 30:
				case 33:
				case 35:
				case 36:
				case 37:
				case 38:
					onTitleIntentClick();
					break;
				case 3:
				case 4:
				case 5:
					onTitleFilterClick();
					break;
				case 6:
					onTitleShare();
					break;
				case 7:
					onTitleEdit();
					break;
				}
			}
		});
	}

	public void setTitleRightBtn(int id) {
		layout_title.setBtnRight(id);
	}

	/**
	 * Found in onCreate, so it stays null until onCreate has run.
	 */
	public ImageView ivSRight = null;

	public void setTitleRightBtn(int resId, View.OnClickListener listener) {
		// A zero resource id hides the icon but leaves any earlier click listener attached.
		if (resId == 0) {
			ivSRight.setVisibility(View.GONE);
			return;
		} else {
			ivSRight.setVisibility(View.VISIBLE);
			ivSRight.setImageResource(resId);
			ivSRight.setOnClickListener(listener);
		}
	}

	public void setTitleLeftBtn(int id) {
		layout_title.setBtnLeft(id);
	}

	/**
	 * Each setContentLayout overload appends to the same layout, so calling it twice stacks both
	 * views below the title.
	 */
	protected void setContentLayout(View v, android.widget.LinearLayout.LayoutParams lp) {
		layout.addView(v, lp);
	}

	protected void setContentLayout(int id, android.widget.LinearLayout.LayoutParams lp) {
		// The view is inflated with no parent, so its XML root layout params are dropped and lp
		// decides its size.
		View v = getLayoutInflater().inflate(id, null);
		layout.addView(v, lp);
	}

	protected void setContentLayout(int id) {
		// The content fills all space left below the title in both directions.
		android.widget.LinearLayout.LayoutParams ll = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View v = getLayoutInflater().inflate(id, null);
		layout.addView(v, ll);
	}

	protected void setContentLayout(View v) {
		// With no params, the child gets the layout's default child params.
		layout.addView(v);
	}

	protected void setTitleText(String title) {
		tv_title.setText(title);
	}

	protected void setBaseLineHidden(boolean b) {
		if (b) {
			base_line.setVisibility(View.GONE);
		} else {
			base_line.setVisibility(View.VISIBLE);
		}
	}

	protected void setTitleText(int idRes) {
		setTitleText(getResources().getString(idRes));
	}

	protected void setSlideClose(boolean isSlide) {
		if (isSlide) {
			// The listener is set on the whole root, so a touch anywhere that reaches the root can
			// trigger it.
			layout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View view, MotionEvent me) {
					if (me.getAction() == MotionEvent.ACTION_DOWN) {
						x1 = me.getX();
						y1 = me.getY();
					}

					if (me.getAction() == MotionEvent.ACTION_UP) {
						x2 = me.getX();
						y2 = me.getY();
						Log.d("wen", "x1=" + x1 + "y1=" + y1 + "x2=" + x2 + "y2=" + y2);
						// A right swipe of at least 260 px with vertical drift within ±60 px
						// closes the screen; for example, down at (100,500) and up at (400,540)
						// gives dx=300 and dy=40, which finishes.
						if (((x2 - x1 >= 260) && (y2 - y1 >= -60) && (y2 - y1 <= 0))
								|| ((x2 - x1 >= 260) && (y2 - y1 <= 60) && (y2 - y1 >= 0))) {
							finish();
						}
					}
					// Consuming ACTION_DOWN is needed, or the root would not receive the matching
					// ACTION_UP.
					return true;
				}
			});
		} else {
			layout.setOnTouchListener(null);
		}
	}

	/**
	 * By default the back button finishes the activity, and subclasses may override it.
	 */
	protected void onTitleBackClick() {
		finish();
	}

	/**
	 * These hooks are empty defaults for subclasses to override, and only some of them are reached
	 * from the title callback above.
	 */
	protected void onTitleAreaClick() {
	}

	protected void onTitleBackClickWebView() {
	}

	protected void onTitleIntentClick() {
	}

	protected void onTitleEdit() {
	}

	protected void onTitleShare() {
	}

	protected void onTitleSave() {
	}

	protected void onTitleFilterClick() {
	}

	public View getContentLayout() {
		return layout;
	}

	public void setAutoHideKeyboardEnabled(boolean enabled) {
		layout.setAutoHideKeyboardEnabled(enabled);
	}

	/**
	 * Sends an empty-params token request with a loading indicator that is cancelled on both
	 * success and error.
	 */
	protected void getApiNewToken() {
		showLoading();
		HashMap<String, String> params = new HashMap<>();
		UIHandler<String> handler = new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// Cancelling before parsing means a JSON exception cannot leave the indicator
				// showing.
				cancelLoading();
				JSONObject jsonObject = new JSONObject(result.getData());
				boolean isSuccess = jsonObject.optBoolean("s");
				String date = jsonObject.optString("d");
				// The "d" string is stored as the API token only when "s" is true, and a missing
				// "d" becomes an empty string through optString.
				if (isSuccess) {
					SharedPreferenceManager.getInstance().putApiToken(date);
				}

			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
			}
		};
		AccountMessageDao.getApiToken(handler, params);
	}

	public void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("copy", content));

		showToast("已复制到剪切板");
	}

	private final String TAG = "MPermissions";
	private int REQUEST_CODE_PERMISSION = 0x99;

}
