/*
 * Exercises the app's area pickers and its contacts list. The first two tests open a picker from
 * the bank account form and from the senior promoter application, tap rows with pick, and check
 * the joined text that the picker's result puts into the screen that opened it. The third test
 * registers a contacts provider with fixed rows, grants the contacts permission, and checks that
 * only the contact whose number belongs to a seed user is listed. Pictures of the screens are
 * written along the way.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.welnotor.android.act.AccountActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.OwnTreasureActivity2;
import cn.welnotor.android.act.UnionpayActivity;
import cn.welnotor.android.act.UnionpaySelectAddressActivity;
import cn.welnotor.android.act.xin.GeRenKeHuSelectAddressActivity;
import cn.welnotor.android.voiceorder.addresslist.AddressListActivity;
import cn.welnotor.android.xpromotion.PromotionPlatformAct;
import cn.welnotor.android.xpromotion.PromotionPlatformApplyAdvAct;

/** Choosing an area from the server's list, and the phone's contacts who use the app. */
public class AddressTest extends AppTestBase {

	@Test
	public void chooseTheBankAccountsProvinceAndCity() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		// Typed only as Activity, because the test just clicks through these screens.
		Activity treasure = clickThrough(main, R.id.ll_my_caifu, OwnTreasureActivity2.class);
		Activity accounts = clickThrough(treasure, R.id.rl_jiesuan, AccountActivity.class);
		click(accounts, R.id.ll_add);
		// The add button opens a popup rather than a screen, so the latest popup window is read
		// from the application's shadow and its row is clicked.
		PopupWindow popup = shadowOfApp().getLatestPopupWindow();
		click(popup.getContentView().findViewById(R.id.rl_yinlian));
		// The popup's click starts the next screen from the accounts screen, so that is where
		// startNext looks for the recorded Intent.
		UnionpayActivity unionpay = (UnionpayActivity) startNext(accounts, UnionpayActivity.class);

		click(unionpay, R.id.rl_xuanze_address);
		// The picker is built only once its static data field is set, so it starts with the area
		// list already loaded.
		waitUntil("the area list loaded", () -> UnionpaySelectAddressActivity.data != null);
		UnionpaySelectAddressActivity select = (UnionpaySelectAddressActivity) startNext(unionpay, UnionpaySelectAddressActivity.class);
		// Province row 2 fills the city list; the city row then finishes the picker at once, with
		// no save button.
		pick(select, R.id.lv_province, 2);
		waitForText(select, "深圳");
		writePng(select, "area-picker");
		pick(select, R.id.lv_city, 1);
		assertTrue(select.isFinishing());
		backWithResult(select, unionpay);
		// The result joins the province and the city with a hyphen.
		assertEquals("广东-深圳", ((TextView) unionpay.findViewById(R.id.tv_address)).getText().toString());
	}

	@Test
	public void chooseTheShopsProvinceCityAndDistrictWhenApplyingToBeASeniorPromoter() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		PromotionPlatformAct platform = (PromotionPlatformAct) clickThrough(main, R.id.tv_tgpt, PromotionPlatformAct.class);
		// Waits until the platform page has shown the user's status before the apply button is
		// tapped.
		waitForText(platform, "普通推广人");
		PromotionPlatformApplyAdvAct apply = (PromotionPlatformApplyAdvAct) clickThrough(platform, R.id.ll_btn_adv_promoter_apply, PromotionPlatformApplyAdvAct.class);
		GeRenKeHuSelectAddressActivity select = (GeRenKeHuSelectAddressActivity) clickThrough(apply, R.id.rl_apply_adv_top_province_city, GeRenKeHuSelectAddressActivity.class);
		// Saving before anything is chosen must give the picker's prompt message.
		click(select, R.id.geren_kehu_select_inbox_save);
		waitForMessage("请选择要更改的地区");
		// Choosing province 0 and city 0 first fills the district list, so that the check below
		// can show that a later province clears it.
		pick(select, R.id.lv_province, 0);
		pick(select, R.id.lv_city, 0);
		waitForText(select, "海淀区");
		pick(select, R.id.lv_province, 2);
		pick(select, R.id.lv_city, 1);
		pick(select, R.id.lv_county, 0);
		assertTrue("the first province's districts are gone", !shows(select, "海淀区"));
		writePng(select, "district-picker");
		// The save succeeds with all three levels chosen, and the result joins them with hyphens.
		click(select, R.id.geren_kehu_select_inbox_save);
		assertTrue(select.isFinishing());
		backWithResult(select, apply);
		assertEquals("广东-深圳-南山区", ((TextView) apply.findViewById(R.id.tv_apply_adv_top_province_city)).getText().toString());
		writePng(apply, "senior-promoter-area");
	}

	@Test
	public void theContactsWhoUseTheAppAreListed() throws Exception {
		// Registered under the contacts authority, so that every contacts query the app makes
		// reaches the Contacts provider below.
		Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		// Granted before the screen opens, so that it can read the contacts without asking.
		shadowOfApp().grantPermissions(android.Manifest.permission.READ_CONTACTS);
		AddressListActivity contacts = (AddressListActivity) clickThrough(main, R.id.ll_address, AddressListActivity.class);
		// The provider gives this number with a country prefix, spaces and hyphens, yet the screen
		// is expected to show it as plain digits.
		waitForText(contacts, "13800000002");
		writePng(contacts, "contacts-friends");
		assertTrue(shows(contacts, "刘姐"));
		assertTrue(shows(contacts, "加好友"));
		// The second contact's number, in plain digits, has no account in the seed and must not be
		// listed.
		assertTrue("a number that no user has is left out", !shows(contacts, "13911112222"));
	}

	/** The phone's contacts: 刘姐 has an account, 王五 has none. */
	public static class Contacts extends QueryProvider {
		/**
		 * Ignores the uri, selection, arguments and order, so every query gets the same two rows.
		 * The rows hold a name and then a number, so the caller's projection must name exactly two
		 * columns in that order; MatrixCursor rejects a row whose length differs from it.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {"刘姐", "+86 138-0000-0002"});
			cursor.addRow(new Object[] {"王五", "139 1111 2222"});
			return cursor;
		}
	}

	/**
	 * The application's shadow, which gives the latest popup window and grants permissions.
	 */
	private static org.robolectric.shadows.ShadowApplication shadowOfApp() {
		return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
	}

	/** Taps a row of a list, as a finger on it would. */
	static void pick(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		// The row view is built fresh by the adapter rather than found on screen, and its position
		// also serves as its id; advance then runs the work that the click posted.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		advance(100);
	}
}
