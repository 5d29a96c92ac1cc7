/*
 * Opens the law offices screen from the discover tab's legal navigation and checks its lists
 * against the seed. It checks the default province's offices, with the count shown in the province
 * label. It then picks another province from the popup and switches to the notary kind. Picking a
 * notary sends its coordinates to the map screen, and these are read from the peeked intent before
 * that screen is started.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import cn.welnotor.android.act.LawOfficeActivity;
import cn.welnotor.android.act.LawOfficeMapActivity;
import cn.welnotor.android.act.MainActivity;

/** The law offices from the discover tab's navigation: by kind and province, and one on the map. */
public class LawOfficeTest extends AppTestBase {

	@Test
	public void officesListedByKindAndProvinceAndOneShownOnTheMap() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_discover);
		View discover = DiscoverTest.discoverTab(main);
		waitForText(main, "最高法发布劳动争议典型案例");
		click(clickableWithText(discover, "法律导航"));
		// The navigation entry is found only after it loads, and until then DiscoverTest.shown
		// returns null.
		waitUntil("the navigation", () -> DiscoverTest.shown(discover, R.id.lvsws_ll) != null);
		click(DiscoverTest.shown(discover, R.id.lvsws_ll));
		Activity offices = startNext(main, LawOfficeActivity.class);
		waitForText(offices, "北京立明律师事务所");
		// The province label carries the number of offices in parentheses, and offices of other
		// kinds are not listed.
		assertTrue(shows(offices, "北京(2)") && shows(offices, "北京市海淀区中关村大街27号"));
		assertFalse(shows(offices, "北京仲裁委员会"));

		// another province
		click(offices, R.id.navigation_province);
		ListView provinces = shadowOf(offices.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_lawoffice_pop_area);
		// The popup lists each province with its count, so the row is picked by its full label.
		HomeTabTest.pick(provinces, "上海(1)");
		waitForText(offices, "上海海峰律师事务所");
		assertTrue(shows(offices, "上海(1)"));
		assertFalse(shows(offices, "北京立明律师事务所"));

		// another kind: the notaries
		click(offices, R.id.notary_office);
		waitForText(offices, "上海市东方公证处");
		writePng(offices, "law-offices");
		HomeTabTest.pick(offices.findViewById(R.id.law_firm_listview), "上海市东方公证处");
		Intent toMap = shadowOf(offices).peekNextStartedActivity();
		// The coordinates are doubles, so they are compared within 0.0001.
		assertEquals(31.236, toMap.getDoubleExtra("latitude", 0), 0.0001);
		assertEquals(121.474, toMap.getDoubleExtra("longitude", 0), 0.0001);
		// Peeking left the intent in place, so the map screen can still be started from it.
		Activity map = startNext(offices, LawOfficeMapActivity.class);
		assertTrue(shows(map, "上海市东方公证处") && shows(map, "021-62154848"));
		writePng(map, "law-office-map");
	}
}
