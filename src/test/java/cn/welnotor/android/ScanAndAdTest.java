/*
 * Covers two starts of the app. Scan login from the home tab ends once the scanner closes without
 * a code. The start page first stores the server's ad and, on the next start, shows it before the
 * main screen.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.StartingItemActivityNew;
import cn.welnotor.android.act.ad.ADActivity;
import cn.welnotor.android.act.scanlogin.ScanLoginActivity;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.server.HomeRoutes;

/** Scan login from the home tab, and the start page's ad. */
public class ScanAndAdTest extends AppTestBase {

	@Test
	public void scanLoginEndsWhenTheScannerClosesWithNoScan() {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// Camera permission is granted first, so the scan login screen goes on to open the capture
		// screen.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		click(main, R.id.img_scan);
		ScanLoginActivity scan = (ScanLoginActivity) startNext(main, ScanLoginActivity.class);
		Activity scanner = startNext(scan, CaptureActivity.class);
		assertTrue(scanner.isFinishing());
		// The capture screen is already finishing with nothing scanned. Its result is delivered to
		// the scan login screen, which reports 扫码失败 and finishes.
		backWithResult(scanner, scan);
		waitForMessage("扫码失败");
		assertTrue(scan.isFinishing());
	}

	@Test
	public void theStartPageShowsTheServersAdThenTheMainScreen() {
		// The start page keeps the server's ad for its countdown; from the next start on at the latest, it shows.
		server.part(HomeRoutes.class).addAdvertPage("/seed/ad/start_ad.png");
		// The first start only has to store the ad, a list holding exactly one page, and move on.
		// The test waits for both.
		StartingItemActivityNew first = Robolectric.buildActivity(StartingItemActivityNew.class).setup().get();
		waitUntil("the ad kept", () -> SharedPreferenceManager.getInstance().getADBan() != null
				&& SharedPreferenceManager.getInstance().getADBan().getAdvertPage().size() == 1);
		waitUntil("the first start went on", () -> shadowOf(first).getNextStartedActivity() != null);

		// The second start finds the stored ad. After 1000 ms it has opened ADActivity.
		StartingItemActivityNew start = Robolectric.buildActivity(StartingItemActivityNew.class).setup().get();
		advance(1000);
		ADActivity ad = (ADActivity) startNext(start, ADActivity.class);
		waitUntil("the ad's picture shown", () -> ((android.widget.ImageView) ad.findViewById(R.id.img_ad)).getDrawable() != null);
		assertTrue(shows(ad, "跳过"));
		// Skipping leads to MainActivity and closes the ad.
		click(ad, R.id.tv_skip);
		startNext(ad, MainActivity.class);
		assertTrue(ad.isFinishing());
	}
}
