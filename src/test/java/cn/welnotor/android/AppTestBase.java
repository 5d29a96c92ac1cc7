package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.StartingItemActivityNew;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.server.AppServer;

/**
 * What the tests share: the stand-in server, started once per test class, and the user's hands:
 * start the app, log in through the login screen, click, type, follow the Intent a screen starts,
 * read the texts, toasts and dialogs that it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppTestBase.InstantScroller.class)
public abstract class AppTestBase {

	/** The seed's users, with their passwords. */
	protected static final String MOBILE = "13800000001";
	protected static final String PASSWORD = "welnotor1";
	protected static final String OTHER_MOBILE = "13800000002";
	protected static final String OTHER_PASSWORD = "welnotor2";

	protected static AppServer server;

	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

	@BeforeClass
	public static void startServer() throws IOException {
		server = AppServer.start(0);
	}

	/**
	 * Animation frames wait for the clock, as on a device; otherwise each frame moves the clock on,
	 * and an animation (a like's spring) ends a toast's time on screen at once.
	 */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The start page, its countdown, then the main screen that it starts. */
	protected static MainActivity startApp() {
		StartingItemActivityNew start = Robolectric.buildActivity(StartingItemActivityNew.class).setup().get();
		advance(1000);
		return (MainActivity) startNext(start, MainActivity.class);
	}

	/** Logs in through the login screen, as a user types and clicks. */
	protected static void logIn(String mobile, String password) {
		LoginNewActivity login = start(LoginNewActivity.class, null);
		type(login, R.id.et_phone, mobile);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
		waitUntil("logged in as " + mobile, () -> LoginManagerNew.getInstance().isLogin());
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.put(controller.get(), controller);
		advance(100);
		return controller.get();
	}

	/** The user comes back to a screen that others had covered: it stops and restarts, as on a device. */
	protected static void comeBackTo(Activity activity) {
		controllers.get(activity).pause().stop().restart().resume();
		advance(100);
	}

	/** The screen turns: the system builds it again from its saved state, as on a device. */
	protected static Activity turn(Activity activity) {
		Bundle state = new Bundle();
		controllers.remove(activity).pause().stop().saveInstanceState(state).destroy();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state);
		controllers.put(controller.get(), controller);
		advance(100);
		return controller.get();
	}

	/** A screen started for a result has closed: the screen under it gets the result and comes back. */
	protected static void backWithResult(Activity child, Activity parent) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		comeBackTo(parent);
	}

	/** The screen that the given one started last, built from the Intent that its code made. */
	protected static Activity startNext(Activity from, Class<? extends Activity> expected) {
		waitUntil("a screen started from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return start(expected, next);
	}

	/** Clicks the view and follows to the screen that it starts. */
	protected static Activity clickThrough(Activity from, int id, Class<? extends Activity> next) {
		click(from, id);
		return startNext(from, next);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	protected static void click(View view) {
		assertTrue("clickable: " + view, view != null && view.isShown());
		view.performClick();
		advance(100);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Lets the main thread's clock run on, running what falls due, as on a device. */
	protected static void advance(long millis) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int n = 0; n < 1000; n++) {
			Duration next = looper.getNextScheduledTaskTime();
			if (next.isZero() || next.toMillis() > SystemClock.uptimeMillis()) {
				break;
			}
			looper.runOneTask();
		}
	}

	/** Waits, the clock running on, for what a request to the server brings back. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		for (int i = 0; i < 200; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			advance(25);
		}
		fail("waited in vain: " + what);
	}

	/** Waits until the screen shows a text that contains the given one. */
	protected static void waitForText(Activity activity, String text) {
		waitUntil("\"" + text + "\" shown; shown: " + texts(activity), () -> shows(activity, text));
	}

	protected static boolean shows(Activity activity, String text) {
		for (String shown : texts(activity)) {
			if (shown.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The texts shown: the screen's views, then the dialog on top of it. */
	protected static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collectTexts(activity.getWindow().getDecorView(), texts);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			collectTexts(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	/** The last message the app showed: a toast, or the text of its round toast dialog. */
	protected static String lastMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		Toast toast = ShadowToast.getLatestToast();
		if (dialog != null) {
			List<String> texts = new ArrayList<>();
			collectTexts(dialog.getWindow().getDecorView(), texts);
			if (!texts.isEmpty() && (toast == null || dialog.isShowing())) {
				return texts.get(texts.size() - 1);
			}
		}
		return toast == null ? null : ShadowToast.getTextOfLatestToast();
	}

	/** Waits until the app shows the given message, as a toast or a dialog. */
	protected static void waitForMessage(String message) {
		waitUntil("message \"" + message + "\"; last: " + lastMessage(), () -> message.equals(lastMessage()));
	}

	private static void collectTexts(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Writes what the screen shows to target/screens/name.png. */
	protected static void writePng(Activity activity, String name) throws IOException {
		View view = activity.getWindow().getDecorView();
		// Animated drawables, such as a check box's tick, never finish their transitions here: draw the state they end in.
		view.jumpDrawablesToCurrentState();
		// A change made since the last frame, such as a text set from a result, is laid out as the next frame would.
		if (view.isLayoutRequested()) {
			view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
			view.layout(0, 0, view.getWidth(), view.getHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * A view of the dialog on top, such as its confirm button; else of the showing dialog that holds
	 * it, as a screen's loading dialog shown later may stand over that one.
	 */
	protected static View inDialog(int id) {
		View view = ShadowDialog.getLatestDialog().findViewById(id);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; view == null && i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				view = shown.get(i).findViewById(id);
			}
		}
		return view;
	}

	/** The row or button that a user taps to reach a shown text: the text's view or its nearest clickable parent, once shown. */
	protected static View clickableWithText(View root, String text) {
		View[] tappable = new View[1];
		waitUntil("something to tap that shows \"" + text + "\"", () -> {
			ArrayList<View> found = new ArrayList<>();
			root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			for (View view : found) {
				for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
					if (v.isShown() && v.isClickable()) {
						tappable[0] = v;
						return true;
					}
				}
			}
			return false;
		});
		return tappable[0];
	}

	/**
	 * A scroll animation ends at once: the test's clock stands still while the main thread idles, so
	 * a fling (the home banner's Gallery, moved by its own Timer) would repost itself for ever.
	 */
	@Implements(Scroller.class)
	public static class InstantScroller {
		@RealObject
		private Scroller scroller;

		@Implementation
		protected boolean computeScrollOffset() {
			if (scroller.isFinished()) {
				return false;
			}
			scroller.abortAnimation();
			return true;
		}
	}

	/** The texts that one part of the screen shows, such as a page of a pager. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collectTexts(view, texts);
		return texts;
	}

	/** A finger pulls a pull-to-refresh list down from its top (refresh) or up from its end (more). */
	protected static void pull(View list, boolean down) {
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		float y = list.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + (down ? 60 : -60) * i, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + (down ? 600 : -600), 0));
		advance(100);
	}

	/** The app's pull-to-refresh list scrolled to its end and pulled up there for its next page. */
	protected static void pullUpForMore(WelnoTorPullToRefresh list) {
		waitUntil("the end of the list", () -> {
			list.getListView().scrollListBy(500);
			return !list.getListView().canScrollVertically(1);
		});
		pull(list.getPullToRefreshView(), false);
	}

	/** Taps the row of a list that shows the text, as the list reports a tap on a row, once the list shows it. */
	protected static void clickRow(View root, String text) {
		View[] row = new View[1];
		waitUntil("a row that shows \"" + text + "\"", () -> {
			ArrayList<View> found = new ArrayList<>();
			root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			for (View view : found) {
				for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
					if (v.isShown() && v.getParent() instanceof AdapterView) {
						row[0] = v;
						return true;
					}
				}
			}
			return false;
		});
		AdapterView<?> list = (AdapterView<?>) row[0].getParent();
		int position = list.getPositionForView(row[0]);
		list.performItemClick(row[0], position, list.getItemIdAtPosition(position));
		advance(100);
	}

	/** Waits for a text, scrolling the screen's lists on meanwhile, as a user looks further down a list. */
	protected static void scrollToText(Activity activity, String text) {
		int[] polls = { 0 };
		waitUntil("\"" + text + "\" shown after scrolling; shown: " + texts(activity), () -> {
			if (shows(activity, text)) {
				return true;
			}
			// the list may still be loading: it is scrolled only after a second's wait
			if (++polls[0] > 40) {
				scrollLists(activity.getWindow().getDecorView());
			}
			return shows(activity, text);
		});
	}

	private static void scrollLists(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof android.widget.AbsListView) {
			((android.widget.AbsListView) view).scrollListBy(view.getHeight() / 3);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				scrollLists(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** A device's content provider that only answers queries: the rest does nothing. */
	public abstract static class QueryProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
