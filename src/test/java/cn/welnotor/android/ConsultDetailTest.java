/*
 * Covers what the asker of a consult can do on its detail screen. Each test logs in as one of two
 * seeded accounts and reaches the detail through the orders tab's own consults. The first test
 * ties actions on the first reply to the main screen's unread count: it starts at 2, clears once
 * the replies are read and adopted, and rises to 1 when the server adds a reply and the list is
 * refreshed. Other tests cover complaining about a reply, withdrawing a red packet and the answer
 * screen's submit button. reply and unread read the screens afresh on every call, so their results
 * follow the latest refresh.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.TouSuOrHongBaoCheXiaoActivity;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.consult.ConsultReplyActivity;
import cn.welnotor.android.voiceorder.fragment.MyConsultListFragment;
import cn.welnotor.server.ConsultRoutes;

/**
 * A consult's detail: the asker opens it from the orders tab's consults, praises, answers and
 * adopts a lawyer's reply; the main screen's unread count follows the replies not yet read.
 */
public class ConsultDetailTest extends AppTestBase {

	@Test
	public void askerReadsPraisesAnswersAndAdoptsRepliesAndTheUnreadCountFollows() throws Exception {
		MainActivity main = startApp();
		waitForText(main, "公司拖欠三个月工资怎么办");
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_order);
		// The count shows only after login and the orders tab's load; the seed holds two replies
		// not yet read.
		waitUntil("2 replies unread", () -> unread().equals("2"));

		clickRow(MyConsultListFragment.hl_consult.getListView(), "公司拖欠三个月工资怎么办");
		Activity detail = startNext(main, ConsultDetailsNewActivity.class);
		waitForText(detail, "保留工资条、考勤和聊天记录");
		waitForText(detail, "全部2位律师解答");
		click(reply(detail).findViewById(R.id.tv_consult_good));
		// A praise makes the first reply's count read 1.
		waitUntil("praised", () -> "1".equals(((TextView) reply(detail).findViewById(R.id.good_num2)).getText().toString()));

		click(reply(detail).findViewById(R.id.tv_consult_reply));
		Activity answer = startNext(detail, ConsultReplyActivity.class);
		writePng(answer, "consult-reply");
		click(answer, R.id.rv_submit);
		// An empty answer is refused with this message and the screen stays open.
		waitForMessage("请输入内容");
		type(answer, R.id.crv_tv, "谢谢律师，我去申请仲裁");
		click(answer, R.id.rv_submit);
		// The answer screen finishes only after the answer is taken; its result is then handed
		// back to the detail by backWithResult.
		waitUntil("the answer sent", answer::isFinishing);
		backWithResult(answer, detail);
		waitForText(detail, "楼主：谢谢律师，我去申请仲裁");
		writePng(detail, "consult-detail");

		// Adopting the reply opens a confirmation whose btnOk completes it.
		click(reply(detail).findViewById(R.id.btn_multi_caina));
		click(detail, R.id.btnOk);
		waitForMessage("答谢成功");

		comeBackTo(main);
		// Reading and adopting the replies clears the count, and unread returns an empty text once
		// the dot is hidden.
		waitUntil("all read", () -> unread().isEmpty());
		server.part(ConsultRoutes.class).lawyerReplies(7001, 1003, "公司以经营困难为由拖欠工资不是合法理由。");
		// The pull-to-refresh view is the parent of the fragment's list view; waiting for its
		// first load to end lets the pull start a refresh of its own.
		PullToRefreshBase<?> myConsults = (PullToRefreshBase<?>) MyConsultListFragment.hl_consult.getListView().getParent();
		waitUntil("my consults loaded", () -> !myConsults.isRefreshing());
		pull(myConsults, true);
		// The one reply the server just added is now the only unread one.
		waitUntil("1 reply unread", () -> unread().equals("1"));
	}

	@Test
	public void askerComplainsAboutAReplyWithAReasonOfTheirOwn() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		click(main, R.id.ll_tab_order);
		clickRow(MyConsultListFragment.hl_consult.getListView(), "网购商品有质量问题商家不退货");
		Activity detail = startNext(main, ConsultDetailsNewActivity.class);
		waitForText(detail, "质量问题不受七天无理由限制");
		click(reply(detail).findViewById(R.id.tv_tousu));
		Activity complaint = startNext(detail, TouSuOrHongBaoCheXiaoActivity.class);
		// Without a report type, submitting is refused.
		click(complaint, R.id.btn_submit);
		waitForMessage("请选择举报类型");
		clickRow(complaint.findViewById(R.id.listview), "其他原因");
		click(complaint, R.id.btn_submit);
		// The 其他原因 type also needs a written reason before it is accepted.
		waitForMessage("请填写举报原因");
		type(complaint, R.id.et_buchong, "律师在解答里推销其他服务");
		writePng(complaint, "consult-complaint");
		click(complaint, R.id.btn_submit);
		// The accepted complaint is confirmed in a popup window, which is read through the
		// application's shadow.
		waitUntil("the complaint taken", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		assertEquals("好律师网将及时对投诉事项进行核实处理，谢谢。", ((TextView) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView().findViewById(R.id.tv_content)).getText().toString());
		JsonObject report = server.part(ConsultRoutes.class).report(7103);
		// The server records 其他原因 as type 5 and keeps the typed reason word for word.
		assertEquals(5, report.get("typeId").getAsInt());
		assertEquals("律师在解答里推销其他服务", report.get("reason").getAsString());
	}

	@Test
	public void askerWithdrawsTheFirstAnswersRedPacketWhileItsTimeRuns() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		// The server adds a fresh reply before the list loads, so its countdown is still running
		// when the detail opens.
		server.part(ConsultRoutes.class).lawyerReplies(7013, 1003, "婚前全款购买的房屋属于个人财产，离婚时对方无权要求分割。");
		click(main, R.id.ll_tab_order);
		clickRow(MyConsultListFragment.hl_consult.getListView(), "婚前买的房子离婚时要分一半吗");
		Activity detail = startNext(main, ConsultDetailsNewActivity.class);
		waitForText(detail, "婚前全款购买的房屋属于个人财产");
		TextView time = reply(detail).findViewById(R.id.tv_qiangda_time);
		String started = time.getText().toString();
		// The withdrawal is tried only after the countdown text has changed at least once, which
		// shows the time is running.
		waitUntil("the countdown runs", () -> !time.getText().toString().equals(started));
		click(reply(detail).findViewById(R.id.tv_chexiao_button));
		Activity withdrawal = startNext(detail, TouSuOrHongBaoCheXiaoActivity.class);
		click(withdrawal, R.id.btn_submit);
		// Like a complaint, a withdrawal needs a reason picked from the list.
		waitForMessage("请选择撤销原因");
		clickRow(withdrawal.findViewById(R.id.listview), "解答太简单");
		writePng(withdrawal, "red-packet-withdrawal");
		click(withdrawal, R.id.btn_submit);
		waitForMessage("红包撤销成功");

		comeBackTo(detail);
		// A pull on sv_content reloads the detail, which then shows the withdrawn packet and the
		// reason given.
		pull(detail.findViewById(R.id.sv_content), true);
		waitForText(detail, "红包被楼主撤销");
		waitForText(detail, "由于解答太简单");
		((PullToRefreshScrollView) detail.findViewById(R.id.sv_content)).getRefreshableView()
				.scrollTo(0, detail.findViewById(R.id.ll_consult_detail_lawyer).getTop());
		// The scroll is given 100 ms to settle so the screenshot shows the lawyer section.
		advance(100);
		writePng(detail, "red-packet-withdrawn");
	}

	@Test
	public void anAnswersSubmitButtonTurnsOnOnceTextIsTyped() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		Activity answer = answerToAReply(main);
		// The answer screen opens with submit disabled while the text is empty.
		assertFalse(answer.findViewById(R.id.rv_submit).isEnabled());
		type(answer, R.id.crv_tv, "商家只肯换货，我能坚持退款吗？");
		assertTrue(answer.findViewById(R.id.rv_submit).isEnabled());
	}

	/** The main screen's unread count, "" when hidden. */
	private static String unread() {
		// img_dian is a static field of MainActivity, so this reads whichever main screen set it
		// last.
		return MainActivity.img_dian.isShown() ? MainActivity.img_dian.getText().toString() : "";
	}

	/** The answer screen to the first reply of the other user's consult 网购商品有质量问题商家不退货, from the orders tab. */
	static Activity answerToAReply(MainActivity main) {
		click(main, R.id.ll_tab_order);
		clickRow(MyConsultListFragment.hl_consult.getListView(), "网购商品有质量问题商家不退货");
		Activity detail = startNext(main, ConsultDetailsNewActivity.class);
		waitForText(detail, "质量问题不受七天无理由限制");
		click(reply(detail).findViewById(R.id.tv_consult_reply));
		return startNext(detail, ConsultReplyActivity.class);
	}

	/** The first lawyer's reply, as the detail shows it now. */
	private static View reply(Activity detail) {
		// The view is looked up on every call because a refresh can rebuild the lawyer section.
		return ((ViewGroup) detail.findViewById(R.id.ll_consult_detail_lawyer)).getChildAt(0);
	}
}
