/*
 * Walks through the home tab's lawyer-article section from end to end. It opens the full list and
 * checks it has exactly five rows. It then likes one article after a forced login, checks that a
 * second like is refused without changing the count, refreshes the list to see the server's state,
 * and opens the article's page. The row and likes helpers find a row by its visible title and read
 * its count text. Rows are fetched again after the pull because a refresh can bind a different
 * child view to the same article.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import cn.welnotor.android.act.LawyerArticleListAct;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.lawyerweb.ArticleDetailActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;

/** The lawyers' articles from the home tab: the list, reading one, liking it once. */
public class LawyerArticlesTest extends AppTestBase {

	@Test
	public void articlesListReadAndLikedOnceWhileTheCountsFollow() throws Exception {
		MainActivity main = startApp();
		waitForText(main, "劳动合同到期不续签，能拿到经济补偿吗");
		click(main.findViewById(R.id.ll_lawyer_article).findViewById(R.id.local_cn_recommend_lawyer_more));
		Activity list = startNext(main, LawyerArticleListAct.class);
		waitForText(list, "离婚时房产如何分割");
		assertTrue(shows(list, "租房押金不退怎么办：三步维权指南"));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.refreshlistview)).getRefreshableView();
		// The adapter count includes any header and footer views, so both are subtracted to leave
		// only article rows; five seeded articles plus one header would otherwise read 6.
		assertEquals("the seed's five articles", 5, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());

		// a visitor is asked to log in before liking
		View row = row(list, "租房押金不退怎么办：三步维权指南");
		click(row.findViewById(R.id.local_cn_lawyer_article_item_good_num));
		startNext(list, LoginNewActivity.class);
		logIn(MOBILE, PASSWORD);
		click(row.findViewById(R.id.local_cn_lawyer_article_item_good_num));
		HomeTabTest.waitForShown("点赞成功");
		// The count comes from good_num2, not the clicked view. It must read 131 after the
		// accepted like and still 131 after the refused one, so a refused like must not be counted
		// locally.
		assertEquals("131", likes(row));
		click(row.findViewById(R.id.local_cn_lawyer_article_item_good_num));
		HomeTabTest.waitForShown("已经点过赞了");
		assertEquals("131", likes(row));

		// pulled again, the list shows the server's count and the like
		pull(list.findViewById(R.id.refreshlistview), true);
		// The wait is on the selected state rather than the count, because the count already read
		// 131 before the pull and would not show that the refresh has finished.
		waitUntil("the list again, the like marked", () -> row(list, "租房押金不退怎么办：三步维权指南")
				.findViewById(R.id.local_cn_lawyer_article_item_good_num).isSelected());
		// Fetched again because after the refresh the list may bind another child view to this
		// title.
		row = row(list, "租房押金不退怎么办：三步维权指南");
		assertEquals("131", likes(row));
		assertTrue(row.findViewById(R.id.local_cn_lawyer_article_item_good_num).isSelected());

		// read it: the article's page on its lawyer's site, a read more
		click(row.findViewById(R.id.local_cn_lawyer_article_item_layout));
		Activity article = startNext(list, ArticleDetailActivity.class);
		waitForText(article, "先协商，再投诉，最后可以向法院起诉。");
		// The page's like count must match the 131 the list showed, so both screens read the same
		// server record.
		assertTrue(shows(article, "阅读 2411 · 点赞 131"));
		writePng(article, "lawyer-article");
		// A like from the page is refused as well, because the like given from the list already
		// counts here.
		click(article, R.id.tvPraise);
		HomeTabTest.waitForShown("已经点过赞了");
	}

	/** The list's row that shows the title. */
	static View row(Activity list, String title) {
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.refreshlistview)).getRefreshableView();
		// Only children currently laid out are searched, so a title scrolled off screen is not
		// found and raises an AssertionError rather than returning null.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts(rows.getChildAt(i)).contains(title)) {
				return rows.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	/**
	 * The cast throws if the view with this id is not a TextView.
	 */
	static String likes(View row) {
		return ((TextView) row.findViewById(R.id.local_cn_lawyer_article_item_good_num2)).getText().toString();
	}
}
