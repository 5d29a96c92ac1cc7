/*
 * Drives the promotion platform through the app's own screens and checks what they show. The first
 * test takes one logged-in promoter through the platform's figure tabs, a shop binding that is
 * refused on a bad password and then accepted, and a materials request. That request is refused
 * while the form is blank, then filled through each row's input dialog. After the binding,
 * reopening the platform must show a changed rank, and after the request, reopening the materials
 * list must show it in progress. The second test logs in another user and waits for the
 * senior-promoter form's photo grid to show its one add tile with a loaded picture.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.xpromotion.PromotionPlatformAct;
import cn.welnotor.android.xpromotion.PromotionPlatformApplyAdvAct;
import cn.welnotor.android.xpromotion.PromotionPlatformFillInAct;

/** The promotion platform: the promoter's figures, binding a shop, asking for promotional materials. */
public class PromotionTest extends AppTestBase {

	@Test
	public void aPromoterBindsAShopAndAsksForMaterialsWhichTheListThenShows() throws Exception {
		MainActivity main = startApp();
		logIn(MOBILE, PASSWORD);
		click(main, R.id.ll_tab_own);
		PromotionPlatformAct platform = (PromotionPlatformAct) clickThrough(main, R.id.tv_tgpt, PromotionPlatformAct.class);
		waitForText(platform, "普通推广人");
		assertTrue(shows(platform, "TG40001"));
		// Each figure tab is clicked and then its own figure is waited for before the next click,
		// so no click is made while the previous tab's content is still on screen.
		click(clickableWithText(platform.getWindow().getDecorView(), "新用户注册奖励"));
		waitForText(platform, "¥5.0");
		click(clickableWithText(platform.getWindow().getDecorView(), "用户消费返利"));
		waitForText(platform, "¥19.9");
		click(clickableWithText(platform.getWindow().getDecorView(), "推广人信息"));

		click(platform, R.id.tv_adv_promoter_binding_shop_id);
		PromotionPlatformFillInAct bind = (PromotionPlatformFillInAct) startNext(platform, PromotionPlatformFillInAct.class);
		type(bind, R.id.et_promotion_input_first, "SM20001");
		// A wrong password goes first, so the error message is checked on the same screen before
		// the correct password is typed over it.
		type(bind, R.id.et_promotion_input_second, "wrong");
		click(bind, R.id.tv_btn_promotion_input_submit);
		waitForMessage("店铺管理号或密码错误");
		type(bind, R.id.et_promotion_input_second, "shop2001");
		click(bind, R.id.tv_btn_promotion_input_submit);
		waitForMessage("绑定成功");
		// The platform is finished and opened again from the main screen, so its figures are
		// loaded afresh and must now show the rank and code that the binding gave.
		platform.finish();

		platform = (PromotionPlatformAct) clickThrough(main, R.id.tv_tgpt, PromotionPlatformAct.class);
		waitForText(platform, "高级推广人");
		waitForText(platform, "QR20001B");
		writePng(platform, "promotion-profile");
		click(platform, R.id.rl_publicity_apply);
		PromotionPlatformFillInAct materials = (PromotionPlatformFillInAct) startNext(platform, PromotionPlatformFillInAct.class);
		waitForText(materials, "已发出");
		click(clickableWithText(materials.getWindow().getDecorView(), "查看寄送信息"));
		waitForText(materials, "SF1000000001");
		click(materials, R.id.common_top_bar_img_back_new);

		click(materials, R.id.ll_btn_promotion_materials_free_apply);
		PromotionPlatformApplyAdvAct apply = (PromotionPlatformApplyAdvAct) startNext(materials, PromotionPlatformApplyAdvAct.class);
		waitForText(apply, "二维码台卡");
		click(apply, R.id.tv_apply_adv_bottom_submit);
		waitForDialog("请您完整填写各项信息");
		fill(apply, R.id.rl_apply_adv_middle_apply_reason, "新店开业");
		fill(apply, R.id.rl_apply_adv_middle_express_user, "张明");
		fill(apply, R.id.rl_apply_adv_middle_express_phone, "13800000001");
		fill(apply, R.id.rl_apply_adv_middle_express_post, "200120");
		fill(apply, R.id.rl_apply_adv_middle_express_address, "上海市浦东新区世纪大道100号");
		// The quantity field sits in the same row as the card. Looking it up from the card's
		// parent reaches that card's own field rather than the first view with that id in the
		// window.
		View card = clickableWithText(apply.getWindow().getDecorView(), "二维码台卡");
		click(card);
		((EditText) ((View) card.getParent()).findViewById(R.id.et_promotion_materials_num)).setText("5");
		writePng(apply, "promotion-apply");
		click(apply, R.id.tv_apply_adv_bottom_submit);
		waitForDialog("提交成功，我们将在2个工作日进行审核，请您耐心等待。");

		materials.finish();
		click(platform, R.id.rl_publicity_apply);
		materials = (PromotionPlatformFillInAct) startNext(platform, PromotionPlatformFillInAct.class);
		waitForText(materials, "处理中");
		writePng(materials, "promotion-materials");
	}

	@Test
	public void theSeniorPromoterFormShowsTheTileThatAddsShopPhotos() throws Exception {
		MainActivity main = startApp();
		logIn(OTHER_MOBILE, OTHER_PASSWORD);
		click(main, R.id.ll_tab_own);
		PromotionPlatformAct platform = (PromotionPlatformAct) clickThrough(main, R.id.tv_tgpt, PromotionPlatformAct.class);
		waitForText(platform, "普通推广人");
		PromotionPlatformApplyAdvAct apply = (PromotionPlatformApplyAdvAct) clickThrough(platform, R.id.ll_btn_adv_promoter_apply, PromotionPlatformApplyAdvAct.class);
		GridView photos = apply.findViewById(R.id.gridview);
		// The grid is polled because its tile can appear before its picture. One child whose
		// drawable has a positive intrinsic width means the add tile's picture is actually loaded,
		// not just an empty ImageView.
		waitUntil("the add tile shows its picture", () -> photos.getChildCount() == 1
				&& ((ImageView) photos.getChildAt(0).findViewById(R.id.iv_pic)).getDrawable() != null
				&& ((ImageView) photos.getChildAt(0).findViewById(R.id.iv_pic)).getDrawable().getIntrinsicWidth() > 0);
	}

	/**
	 * Uses Robolectric's latest dialog. While none has been shown it is null, and the wait simply
	 * goes on until one holding the text appears.
	 */
	private static void waitForDialog(String text) {
		waitUntil("a dialog saying " + text, () -> ShadowDialog.getLatestDialog() != null
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
	}

	/** Fills a field of the form through its input dialog, as a user types and saves. */
	private static void fill(PromotionPlatformApplyAdvAct apply, int row, String text) {
		// The row is clicked first because that click opens the input dialog whose content field
		// and save button are used next.
		click(apply, row);
		((EditText) inDialog(R.id.et_input_dialog_content)).setText(text);
		click(inDialog(R.id.tv_input_dialog_save));
	}
}
