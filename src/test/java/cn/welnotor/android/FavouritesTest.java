/*
 * Opens the own tab's favourites screen as the seeded user and walks its four tabs. In those tabs
 * it checks that a collected contract and a collected lawyer open their detail screens with the
 * right ids. It then takes back one dynamic's favourite and waits until MailRoutes no longer holds
 * the record. It reopens the screen to confirm the row is gone. Long lists are scrolled with
 * scrollToEnd, which climbs from a shown text to its ListView, and open reaches the screen through
 * the main tab each time.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;

import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.server.MailRoutes;

/**
 * Favourites from the own tab: the collected contracts, lawyers, articles and dynamics in their
 * tabs, a contract and a lawyer opening their screens, a dynamic's favourite taken back.
 */
public class FavouritesTest extends AppTestBase {

	@Test
	public void favouritesListedOpenedAndOneTakenBack() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		Activity favourites = open(main);
		View pages = favourites.findViewById(R.id.vp_owncollect_show);
		waitForText(favourites, "房屋租赁合同");
		writePng(favourites, "favourites");
		// Rows are as tall as the screen, so the second contract is drawn only after its list is
		// scrolled.
		scrollToEnd(pages, "房屋租赁合同");
		waitForText(favourites, "劳动合同");
		clickRow(pages, "劳动合同");
		// The contract screen receives its id as the String 5001.
		assertEquals("5001", startNext(favourites, ContractDetailNewsActivity.class).getIntent().getStringExtra("id"));

		click(clickableWithText(favourites.findViewById(R.id.tbLayout), "服务方"));
		waitForText(favourites, "李静");
		scrollToEnd(pages, "李静");
		clickRow(pages, "王立明");
		// The extra is read untyped and turned into a string, so the check holds whichever number
		// type the app puts there.
		assertEquals("1001", String.valueOf(startNext(favourites, LawyerDetailActivity3.class).getIntent().getExtras().get("id")));

		click(clickableWithText(favourites.findViewById(R.id.tbLayout), "文章"));
		waitForText(favourites, "劳动合同到期不续签，能拿到经济补偿吗");

		click(clickableWithText(favourites.findViewById(R.id.tbLayout), "动态"));
		waitForText(favourites, "股东会决议的效力问题，下周在浦东做一次公益讲座。");
		writePng(favourites, "favourites-dynamics");
		// The collect toggle is the first one found under the pager, which is the shown dynamic's
		// toggle.
		click(pages.findViewById(R.id.tvCollect));
		waitUntil("taken back", () -> server.part(MailRoutes.class).collected(40001, "dynamic", "6003") == null);
		// The screen is finished and opened again so that the list is read afresh, instead of
		// relying on how the open screen updates.
		favourites.finish();
		favourites = open(main);
		click(clickableWithText(favourites.findViewById(R.id.tbLayout), "文章"));
		waitForText(favourites, "劳动合同到期不续签，能拿到经济补偿吗");
		click(clickableWithText(favourites.findViewById(R.id.tbLayout), "动态"));
		// Absence cannot be waited for, so the clock runs a fixed half second before the check.
		advance(500);
		assertFalse(shows(favourites, "股东会决议的效力问题，下周在浦东做一次公益讲座。"));
	}

	/** The user scrolls the list that shows the text to its end: a row here is as tall as the screen. */
	private static void scrollToEnd(View pages, String shown) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the string. The text must be
		// shown, or get(0) throws.
		pages.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
		View list = found.get(0);
		// Climbs from the matching text view through its parents until it reaches the ListView
		// that holds the row.
		while (!(list instanceof ListView)) {
			list = (View) list.getParent();
		}
		((ListView) list).setSelection(((ListView) list).getCount() - 1);
		advance(100);
	}

	private static Activity open(MainActivity main) {
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_scj);
		return startNext(main, OwnCollectActivity.class);
	}
}
