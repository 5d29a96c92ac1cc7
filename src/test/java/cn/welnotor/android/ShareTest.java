/*
 * Opens the share panel from a lawyer's page, a dynamic, a topic article and a news page. Each of
 * the five platform buttons is then tapped. Under the test no sharing app is present, so every tap
 * must end in the platform's "is not installed" message. shareToEach reopens the panel for each
 * platform and saves one picture of it.
 */
package cn.welnotor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.oneservice.act.HotNewsActivity;
import cn.welnotor.android.voiceorder.view.DiscoverViewNew;

/** Share: the panel of a lawyer's page, a dynamic, a topic article and a news page opens, and each platform answers that its app is not installed. */
public class ShareTest extends AppTestBase {

	@Test
	public void eachPlatformOfTheSharePanelIsNotInstalled() throws Exception {
		MainActivity main = startApp();
		Activity lawyer = LawyerPageTest.openLawyer(main, "王立明");
		shareToEach(lawyer.findViewById(R.id.ivShare));

		Activity dynamic = LawyerDynamicsTest.firstDynamic(LawyerDynamicsTest.dynamicsList(main));
		// The dynamic's screen is read only once it shows the lawyer's name.
		waitUntil("the dynamic read", () -> shows(dynamic, "王立明"));
		shareToEach(LawyerDynamicsTest.bar(dynamic, R.id.tvShare));
	}

	@Test
	public void anArticleAndANewsPageShareToNoInstalledPlatform() throws Exception {
		MainActivity main = startApp();
		View home = main.findViewById(R.id.vp);
		// The law views are built into the home pager after start, so the test waits until one is
		// found before using it.
		waitUntil("the home tab's law views", () -> NewsTest.find(home, DiscoverViewNew.class) != null);
		View laws = NewsTest.find(home, DiscoverViewNew.class);
		waitForText(main, "试用期被辞退获赔一个月工资");
		click(laws.findViewById(R.id.tv_more));
		Activity topic = startNext(main, ZhuantiListActivity.class);
		click(topic, R.id.fragment_news_rb_falv_life);
		waitForText(topic, "多地上调最低工资标准");
		clickRow(topic.getWindow().getDecorView(), "多地上调最低工资标准");
		Activity article = startNext(topic, ActivityBigDataDetails.class);
		waitForText(article, "最低工资标准调整后，用人单位应当同步执行。");
		shareToEach(article.findViewById(R.id.share_title));

		// rad_zixun switches the same view to news, so tv_more now opens HotNewsActivity.
		click(laws.findViewById(R.id.rad_zixun));
		click(laws.findViewById(R.id.tv_more));
		Activity list = startNext(main, HotNewsActivity.class);
		waitForText(list, "新修订的消费者权益保护条例施行");
		click(clickableWithText(list.getWindow().getDecorView(), "新修订的消费者权益保护条例施行"));
		Activity news = startNext(list, ActivityBigDataDetails.class);
		waitForText(news, "新闻详情");
		shareToEach(news.findViewById(R.id.share_title));
	}

	/** Opens the share panel from the button, once a platform, and taps it. */
	private static void shareToEach(View shareButton) throws Exception {
		// The ids and names are parallel arrays: index i pairs a button with the platform name in
		// its message.
		int[] platforms = { R.id.tv_qq, R.id.tv_qzone, R.id.tv_wx, R.id.tv_pengyouquan, R.id.tv_wb };
		String[] names = { "QQ", "QZone", "Wechat", "WechatMoments", "SinaWeibo" };
		for (int i = 0; i < platforms.length; i++) {
			// The panel is opened again on every pass, and the latest popup is read after each
			// click.
			click(shareButton);
			PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			if (i == 0) {
				writePng((Activity) shareButton.getContext(), "share-panel");
			}
			click(panel.getContentView().findViewById(platforms[i]));
			waitForMessage(names[i] + " is not installed");
		}
	}
}
