/*
 * Opens a lawyer's page from the home tab's local lawyers and checks that every section shows the
 * server's seeded data. It then checks that a product, an answered consult and the service button
 * each lead on to the right screen or dialog. Finally it toggles the favourite, which needs a
 * login. favoriteIcon reads the resource the favourite drawable was created from, so the state is
 * checked as displayed. openLawyer reopens the page after each change, so the icon reflects what
 * the server holds rather than the old screen.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.voiceorder.view.showLawyerOrderDialog;
import cn.welnotor.android.xorders.ProductsIntroductionAct;

/** The lawyer's page, opened from the home tab's local lawyers: all it loads, and its buttons. */
public class LawyerPageTest extends AppTestBase {

	@Test
	public void lawyersPageShowsWhatTheServerHoldsOfTheLawyerAndItsButtonsAct() throws Exception {
		MainActivity main = startApp();
		Activity page = openLawyer(main, "王立明");
		// the card, 简介, 服务 (products, answered consults), 动态, 视频, 观点, 案例
		for (String text : new String[] { "执业12年", "北京-北京-朝阳区", "北京立明律师事务所", "139****1001", "合同起草",
				"公司拖欠三个月工资怎么办", "今天在劳动仲裁庭为一位快递员讨回了三个月的加班费。", "三分钟看懂劳动仲裁",
				"劳动合同到期不续签，能拿到经济补偿吗", "一起追讨加班费案件的代理经过" }) {
			// Each text is scrolled to in turn, because lower sections appear only once they are
			// reached.
			scrollToText(page, text);
		}
		// Only this lawyer's dynamics may appear on the page.
		assertFalse("another lawyer's dynamic", shows(page, "租房前请务必核对房东的房产证和身份证。"));
		writePng(page, "lawyer-page");

		// a product opens its order screen, an answered consult its page, 服务 the order dialog
		HomeTabTest.clickText(page, "合同起草", R.id.viewPager);
		// The product id must arrive as a long extra; 0 is returned when it is missing.
		assertEquals(101L, startNext(page, ProductsIntroductionAct.class).getIntent().getLongExtra("productId", 0));
		HomeTabTest.clickText(page, "公司拖欠三个月工资怎么办", R.id.viewPager);
		startNext(page, ConsultDetailsNewActivity.class);
		click(page, R.id.tvService);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof showLawyerOrderDialog && dialog.isShowing());
		dialog.dismiss();

		// the favourite asks a visitor to log in first
		click(page, R.id.ivFavorite);
		startNext(page, LoginNewActivity.class);
		logIn(MOBILE, PASSWORD);
		// Opened again because the page shown before login does not reflect the user's favourite.
		page = openLawyer(main, "王立明");
		assertEquals("the seed's user collected 王立明", R.drawable.icon_yellow_page_shoucang2, favoriteIcon(page));
		click(page, R.id.ivFavorite);
		HomeTabTest.waitForShown("您已取消收藏。");
		// A freshly opened page must show the plain icon, which proves the removal reached the
		// server.
		assertEquals("as the server holds it", R.drawable.icon_yellow_page_shoucang, favoriteIcon(openLawyer(main, "王立明")));
		page = openLawyer(main, "王立明");
		click(page, R.id.ivFavorite);
		HomeTabTest.waitForShown("您已成功收藏。");
		assertEquals(R.drawable.icon_yellow_page_shoucang2, favoriteIcon(openLawyer(main, "王立明")));
	}

	static int favoriteIcon(Activity page) {
		// The shadow records the resource id the drawable was created from, which is compared with
		// R.drawable ids.
		return shadowOf(((ImageView) page.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId();
	}

	/** Clicks the lawyer among the home tab's local lawyers and waits for the page. */
	static Activity openLawyer(MainActivity main, String name) {
		// Waits until the name is in the section, so that the click below can find it.
		waitUntil("the local lawyers", () -> texts(main.findViewById(R.id.ll_local_lawyer)).contains(name));
		HomeTabTest.clickText(main, name, R.id.ll_local_lawyer);
		Activity page = startNext(main, LawyerDetailActivity3.class);
		waitForText(page, name);
		return page;
	}
}
