package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.View;

import cn.welnotor.android.R;

/**
 * 全部服务: 各项服务入口, 点击由服务菜单打开对应页面
 */
public class AllServicesAct extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_all_services);
		setTitleText("全部服务");
		findViewById(R.id.txt_all_service).setVisibility(View.GONE);
	}
}
