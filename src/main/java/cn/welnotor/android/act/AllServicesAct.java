/*
 * Screen that shows MenuView7 as its whole content, with the all-services entry hidden because the
 * user is already on this page.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.view.MenuView7;

/**
 * 全部服务: 各项服务入口, 点击由服务菜单打开对应页面
 */
public class AllServicesAct extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("全部服务");
		MenuView7 menuView = new MenuView7(this);
		// 已在全部服务页, 不再显示"全部服务"入口
		menuView.findViewById(R.id.txt_all_service).setVisibility(View.GONE);
		setContentLayout(menuView);
	}
}
