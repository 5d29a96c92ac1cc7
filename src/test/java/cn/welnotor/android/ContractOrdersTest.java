package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.welnotor.android.act.ContractCustomizedActivity;
import cn.welnotor.server.OrderRoutes;

/** Contract drafting and review, each posted as an order. */
public class ContractOrdersTest extends AppTestBase {

	@Test
	public void draftingIsPostedAsAnOrderToTheChosenLawyer() throws Exception {
		startApp();
		logIn(MOBILE, PASSWORD);
		// As a lawyer's row of the lawyer chooser (SelectLawerListItemLayout) opens it: 合同定制 for that lawyer.
		Intent opened = new Intent(RuntimeEnvironment.getApplication(), ContractCustomizedActivity.class);
		opened.putExtra("type", "5");
		opened.putExtra("lawyerId", "1001");
		ContractCustomizedActivity drafting = start(ContractCustomizedActivity.class, opened);
		click(drafting, R.id.contract_customized_commit);
		waitForMessage("请输入合同名称");

		type(drafting, R.id.contract_customized_name, "股权转让协议");
		type(drafting, R.id.contract_customized_clause, "股东之间转让公司30%股权，约定价款、付款期限和交割。");
		click(drafting, R.id.contract_customized_urgent);
		PopupWindow urgency = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(urgency.getContentView().findViewById(R.id.jiajicheckbox));
		click(urgency.getContentView().findViewById(R.id.quedingjiaji));
		assertEquals("加急", ((TextView) drafting.findViewById(R.id.contract_customized_urgent_txt)).getText().toString());

		click(drafting, R.id.tianxiedianhua);
		Activity phone = startNext(drafting, Phone_ContractCustermine.class);
		assertEquals("the account's mobile is offered", MOBILE, ((TextView) phone.findViewById(R.id.phoneedit)).getText().toString());
		type(phone, R.id.phoneedit, "1380000");
		phone.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		waitForMessage("请输入正确的手机号码");
		type(phone, R.id.phoneedit, "13912345678");
		phone.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(phone.isFinishing());
		shadowOf(drafting).receiveResult(shadowOf(drafting).getNextStartedActivityForResult().intent,
				shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
		assertEquals("13912345678", ((TextView) drafting.findViewById(R.id.contract_customized_user_phone)).getText().toString());
		writePng(drafting, "contract-drafting");

		click(drafting, R.id.contract_customized_commit);
		waitForMessage("下单成功");
		List<JsonObject> orders = server.part(OrderRoutes.class).orders(MOBILE);
		JsonObject order = orders.get(0);
		assertEquals("CDC", order.get("orderType").getAsString());
		assertEquals("股权转让协议", order.get("orderTitle").getAsString());
		assertEquals(1001, order.get("lawyerId").getAsLong());
		assertEquals("13912345678", order.get("userPhone").getAsString());
		assertEquals("2", order.get("urgentTypeId").getAsString());
	}
}
