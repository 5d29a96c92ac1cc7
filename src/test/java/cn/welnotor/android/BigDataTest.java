/*
 * Walks the discover tab's big-data section: the list shown on the tab, one report opened from it,
 * the full report list reached through more_text, and a second report opened from there. Each
 * report page's read count, download count and price come from the server, so the expected texts
 * tie the screens to its seed data.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import cn.welnotor.android.act.ActivityDataDetail;
import cn.welnotor.android.act.ActivitylawDataItem;
import cn.welnotor.android.act.MainActivity;

/**
 * Big data: the discover tab's reports, their list and a report's page, with the figures that the
 * server counts.
 */
public class BigDataTest extends AppTestBase {

	@Test
	public void theReportsListAndOpenWithTheirFigures() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_discover);
		View discover = DiscoverTest.discoverTab(main);
		waitForText(main, "最高法发布劳动争议典型案例");
		click(clickableWithText(discover, "法律大数据"));
		// The newest issue first, each with its price.
		waitForText(main, "2026年婚姻家事案件大数据报告");
		assertTrue(shows(main, "第3期"));
		assertTrue(shows(main, "9.90"));
		writePng(main, "discover-big-data");

		// partOfRow finds the row with this title and clicks its item_layout, which opens the
		// report page.
		click(DiscoverTest.partOfRow(discover, "2026年婚姻家事案件大数据报告", R.id.item_layout));
		ActivityDataDetail report = (ActivityDataDetail) startNext(main, ActivityDataDetail.class);
		// Opened once more than the seed counts.
		waitForText(report, " 981次阅读");
		assertTrue(shows(report, " 150次下载"));
		assertTrue(shows(report, "￥ 9.9"));
		writePng(report, "big-data-report");

		click(DiscoverTest.shown(discover, R.id.more_text));
		ActivitylawDataItem reports = (ActivitylawDataItem) startNext(main, ActivitylawDataItem.class);
		waitForText(reports, "2026年交通事故赔偿大数据报告");
		assertTrue(shows(reports, "律界报告"));
		click(DiscoverTest.partOfRow(reports.getWindow().getDecorView(), "2026年劳动争议案件大数据报告", R.id.item_layout));
		report = (ActivityDataDetail) startNext(reports, ActivityDataDetail.class);
		waitForText(report, " 1261次阅读");
		// This report is free, so its price reads ￥ 0.0.
		assertTrue(shows(report, "￥ 0.0"));
	}
}
