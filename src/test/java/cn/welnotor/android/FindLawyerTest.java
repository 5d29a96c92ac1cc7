/*
 * Walks the lawyer-finding screens reached from the home tab against the seeded server. The first
 * test covers the all-cities list and a city switched in its area popup. It then follows a
 * lawyer's page and the filter drawer opened from a section's more link, and ends on the community
 * lawyer screen. The second test checks that communities picked under one province are dropped
 * when the user goes back and picks another. HomeTabTest's row helpers find the rows, and
 * drawFrames draws the screen while the clock runs so animated drawers can open.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.voiceorder.activity.AllFindLawyerActivity;
import cn.welnotor.android.voiceorder.activity.CityFindLawyerActivity;
import cn.welnotor.android.xlawyer.FindLawyerByDistrictAct;
import cn.welnotor.android.xlawyer.FindLawyerSelectAreaAct;

/** Finding a lawyer from the home tab: by city, by another city chosen, by area, and by community. */
public class FindLawyerTest extends AppTestBase {

	@Test
	public void lawyersFoundByCityAreaAndCommunity() throws Exception {
		MainActivity main = startApp();
		waitForText(main, "刘建国");
		click(main.findViewById(R.id.ll_cn_recommend_lawyer).findViewById(R.id.local_cn_recommend_lawyer_more));
		Activity cities = startNext(main, CityFindLawyerActivity.class);
		// Clicks the grid cell for 上海's lawyers on the city list screen.
		HomeTabTest.clickText(cities, "上海 律师", R.id.grid_view);
		Activity found = startNext(cities, AllFindLawyerActivity.class);
		// the best rated first among 上海's lawyers, none of 北京's
		waitForText(found, "上海优选律师");
		waitForText(found, "赵海峰");
		assertTrue(shows(found, "赵海峰") && shows(found, "周晓雯") && shows(found, "上海活跃律师") && shows(found, "上海推荐律师"));
		assertFalse(shows(found, "王立明"));

		// another city chosen on the screen
		waitUntil("the areas read", () -> {
			click(found, R.id.city_name_layout);
			PopupWindow shown = shadowOf(found.getApplication()).getLatestPopupWindow();
			return shown != null && shown.isShowing();
		});
		PopupWindow areas = shadowOf(found.getApplication()).getLatestPopupWindow();
		HomeTabTest.pick(areas.getContentView().findViewById(R.id.lv_province), "广东");
		HomeTabTest.pick(areas.getContentView().findViewById(R.id.lv_city), "广州");
		waitForText(found, "广州优选律师");
		waitForText(found, "刘建国");
		// After the switch to 广州, 上海's lawyers are gone from the sections.
		assertFalse(shows(found, "赵海峰"));
		// the sections start their screens from the application's context
		click(HomeTabTest.inRow(HomeTabTest.findText(found.findViewById(R.id.youxuan_lawyer), "刘建国"), R.id.touxiang));
		// The screen was started from the application's context, so the intent is recorded on the
		// application shadow, not on the activity.
		Intent lawyer = shadowOf(found.getApplication()).getNextStartedActivity();
		assertEquals(LawyerDetailActivity3.class.getName(), lawyer.getComponent().getClassName());
		// The default of 0 makes a missing id fail the check against 1006.
		assertEquals(1006L, lawyer.getLongExtra("id", 0));

		// more: the filter drawer's areas from the server, down to a district
		click(found.findViewById(R.id.youxuan_lawyer).findViewById(R.id.tv_consult_more));
		Intent more = shadowOf(found.getApplication()).getNextStartedActivity();
		// The more link passes the city id as the string 289, the same id the home tab sends for
		// 广州.
		assertEquals("289", more.getStringExtra("id"));
		// The filter screen is started by hand from the recorded intent, since no activity started
		// it.
		Activity filter = start(FindLawyerActivity.class, more);
		click(filter, R.id.findlawyer_content_filtrate_btn);
		// Thirty frames of 16 ms, about 480 ms in all, let the drawer slide fully open before its
		// buttons are clicked.
		drawFrames(filter, 30);
		click(filter, R.id.findlawyer_menu_disconfirm);
		// Confirming before any area is picked only shows a toast.
		assertEquals("您还没有选择地区", ShadowToast.getTextOfLatestToast());
		// The district row is tapped again until the province list holds the server's three
		// provinces.
		waitUntil("the areas", () -> {
			click(filter, R.id.findlawyer_menu_rl_district);
			return ((ListView) filter.findViewById(R.id.findlawyer_menu_province_list)).getAdapter().getCount() == 3;
		});
		HomeTabTest.pick(filter.findViewById(R.id.findlawyer_menu_province_list), "北京");
		HomeTabTest.pick(filter.findViewById(R.id.findlawyer_menu_city_list), "北京");
		HomeTabTest.pick(filter.findViewById(R.id.findlawyer_menu_area_list), "海淀区");
		// Picking the district shows its id, 3602, in a toast.
		assertEquals("3602", ShadowToast.getTextOfLatestToast());

		// the home tab's community lawyers: none until communities are chosen
		click(main.findViewById(R.id.ll_local_lawyer).findViewById(R.id.local_city_lawyer_more));
		Activity district = startNext(main, FindLawyerByDistrictAct.class);
		// Until communities are chosen, the screen shows this prompt instead of lawyers.
		waitForText(district, "请您选择社区或行政村。");
		click(district, R.id.btn_go_select);
		Activity select = startNext(district, FindLawyerSelectAreaAct.class);
		waitUntil("the provinces", () -> !texts(select.findViewById(R.id.grid_view)).isEmpty());
		HomeTabTest.pick(select.findViewById(R.id.grid_view), "北京");
		click(select, R.id.find_lawyer_area_save);
		// With only a province picked, saving shows a dialog asking for at least one community.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请您至少选择一个社区/行政村."));
		ShadowDialog.getLatestDialog().dismiss();
		// 朝阳区 and its first street come chosen; one of its communities picked
		waitUntil("the communities", () -> ((ListView) select.findViewById(R.id.lv_county)).getAdapter().getCount() == 2);
		HomeTabTest.pick(select.findViewById(R.id.lv_county), "永安里社区");
		click(select, R.id.find_lawyer_area_save);
		// Peeking leaves the intent in place, so startNext below still finds it.
		Intent chosen = shadowOf(select).peekNextStartedActivity();
		// The chosen community's code is passed on as a 12-digit string.
		assertEquals("110105001002", chosen.getStringExtra("code"));
		Activity lawyers = startNext(select, FindLawyerByDistrictAct.class);
		waitForText(lawyers, "北京-朝阳区-建外街道-永安里社区");
		waitForText(lawyers, "陈思远");
		assertTrue(shows(lawyers, "王立明"));
		assertFalse(shows(lawyers, "李静"));
		writePng(lawyers, "find-lawyer-by-community");
	}

	@Test
	public void communitiesLeftBehindByGoingBackAreNotSavedForAnotherProvince() throws Exception {
		MainActivity main = startApp();
		click(main.findViewById(R.id.ll_local_lawyer).findViewById(R.id.local_city_lawyer_more));
		Activity district = startNext(main, FindLawyerByDistrictAct.class);
		click(district, R.id.btn_go_select);
		Activity select = startNext(district, FindLawyerSelectAreaAct.class);
		waitUntil("the provinces", () -> !texts(select.findViewById(R.id.grid_view)).isEmpty());
		HomeTabTest.pick(select.findViewById(R.id.grid_view), "北京");
		waitUntil("the communities", () -> ((ListView) select.findViewById(R.id.lv_county)).getAdapter().getCount() == 2);
		HomeTabTest.pick(select.findViewById(R.id.lv_county), "永安里社区");
		// back to the provinces, 广东 picked, and saved from its city grid
		click(select, R.id.find_lawyer_area_back_layout);
		HomeTabTest.pick(select.findViewById(R.id.grid_view), "广东");
		click(select, R.id.find_lawyer_area_save);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请您至少选择一个社区/行政村."));
		// A refused save starts no screen.
		assertNull(shadowOf(select).peekNextStartedActivity());
	}

	/** The screen drawn frame by frame as the clock runs: a drawer slides open only as it is drawn. */
	static void drawFrames(Activity activity, int frames) {
		// The decor view must already be laid out, because createBitmap rejects a width or height
		// of 0.
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < frames; i++) {
			screen.draw(new Canvas(bitmap));
			advance(16);
		}
	}
}
