/*
 * Checks the own tab's consult list for two users, read through the fragment's static hl_consult
 * list. Logged out, the entry leads to login. Logged in, the list must hold only that user's
 * consults, with their reply counts and asker names. The other tests check the answer-count sort,
 * a law-type filter picked on another screen, and the second tab.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.voiceorder.fragment.ConsultListFragment;

/** My consults from the own tab: logged out it leads to login; each user sees what they asked, with its replies and unread ones, sorted and filtered as picked. */
public class MyConsultTest extends AppTestBase {

	@Test
	public void eachUserSeesTheirOwnConsultsWithTheirStates() throws Exception {
		MainActivity main = startApp();
		// The home tab lists this consult before anyone logs in, so later loads aren't waiting on
		// the first home load.
		waitForText(main, "公司拖欠三个月工资怎么办");
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_wls);
		startNext(main, LoginNewActivity.class);

		logIn(MOBILE, PASSWORD);
		click(main, R.id.tv_wls);
		Activity mine = startNext(main, MyConsultActivity.class);
		// hl_consult is static on the fragment, so the wait reads it directly until both of this
		// user's consults are in.
		waitUntil("my consults", () -> ConsultListFragment.hl_consult.getData().size() == 2);
		OwnConsul asked = (OwnConsul) ConsultListFragment.hl_consult.getData().get(0);
		assertEquals("公司拖欠三个月工资怎么办", asked.getTitle());
		assertEquals(2, asked.getLawyerReplyCount().intValue());
		assertEquals(2, asked.getReplyCount());
		waitForText(mine, "公司拖欠三个月工资怎么办");
		waitForText(mine, "由张明提问");
		writePng(mine, "my-consults");

		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		// The consult list is loaded for the user held by the login manager, so the test waits
		// until that user has switched before opening it.
		waitUntil("logged in as the other user", () -> OTHER_MOBILE.equals(LoginManagerNew.getInstance().getUserEntity().getMobile()));
		click(main, R.id.tv_wls);
		Activity others = startNext(main, MyConsultActivity.class);
		waitUntil("the other user's consults", () -> ConsultListFragment.hl_consult.getData().size() == 1
				&& "网购商品有质量问题商家不退货".equals(((OwnConsul) ConsultListFragment.hl_consult.getData().get(0)).getTitle()));
		waitForText(others, "由刘芳提问");
	}

	@Test
	public void theSortAndAPickedLawTypeReloadTheList() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_wls);
		Activity mine = startNext(main, MyConsultActivity.class);
		waitUntil("my consults", () -> ConsultListFragment.hl_consult.getData().size() == 2);
		PullToRefreshBase<?> list = (PullToRefreshBase<?>) ConsultListFragment.hl_consult.getListView().getParent();
		// The first press sorts by most answers and reloads the list; the wait ends when the
		// refresh does.
		click(mine, R.id.ll_number_px);
		waitUntil("sorted by most answers", () -> !list.isRefreshing());
		// A second press flips the order, putting the consult with fewer answers first.
		click(mine, R.id.ll_number_px);
		waitUntil("the one with fewest answers first", () -> ConsultListFragment.hl_consult.getData().size() == 2
				&& "婚前买的房子离婚时要分一半吗".equals(((OwnConsul) ConsultListFragment.hl_consult.getData().get(0)).getTitle()));

		click(mine, R.id.tv_menlei);
		Activity types = startNext(mine, SelectTypeActivity.class);
		clickRow(types.getWindow().getDecorView(), "民事纠纷");
		// Picking a second type replaces the first, so only 劳动纠纷 comes back to the consult screen
		// and its filter.
		clickRow(types.getWindow().getDecorView(), "劳动纠纷");
		backWithResult(types, mine);
		assertEquals("劳动纠纷", text(mine, R.id.tv_menlei));
		waitUntil("only the labour consult", () -> ConsultListFragment.hl_consult.getData().size() == 1
				&& "公司拖欠三个月工资怎么办".equals(((OwnConsul) ConsultListFragment.hl_consult.getData().get(0)).getTitle()));
	}

	@Test
	public void theViewTabTurnsToTheViewedConsults() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		click(main, R.id.tv_wls);
		Activity mine = startNext(main, MyConsultActivity.class);
		click(mine, R.id.chakan);
		ViewPager pages = (ViewPager) mine.findViewById(R.id.view_pager);
		// The chakan tab turns the pager to its second page.
		assertEquals(1, pages.getCurrentItem());
		assertTrue("the viewed consults' page", pages.findViewById(R.id.size_tv) != null);
	}
}
