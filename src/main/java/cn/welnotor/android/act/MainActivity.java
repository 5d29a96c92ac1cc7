package cn.welnotor.android.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.Bean.AdBean;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.chat.MainFragment4;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.discover.DiscoverFragment;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.homepage.HomeFragmentX;
import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;
import cn.welnotor.android.oneservice.optimize.customview.SearchCommonView2;
import cn.welnotor.android.ucenter.OwnWelnotorFragment;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.fragment.OrderFragment;
import cn.welnotor.android.voiceorder.fragment.WenshuFragment;
import cn.welnotor.android.voiceorder.view.DiscoverView;
import cn.welnotor.android.voiceorder.view.MessageLineLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主页面: 首页, 文书, 订单, 发现, 我的 五个 tab
 */
public class MainActivity extends BaseActivity {

	/**
	 * 主页面存在时的 tab 容器, 其他页面用它切换 tab
	 */
	public static ViewPager vp;
	/**
	 * 订单 tab 上的未读数
	 */
	public static TextView img_dian;
	/**
	 * 回到主页面时要显示的 tab, -1 表示不切换
	 */
	public static int type = -1;

	public SparseArray<WelnotorBaseFragment> sparseArr = new SparseArray<>();
	/**
	 * 首页皮肤配置
	 */
	public AdBean adBean;

	private static final int[] TAB_LAYOUT_IDS = { R.id.ll_tab_home, R.id.ll_tab_wenshu, R.id.ll_tab_order,
			R.id.ll_tab_discover, R.id.ll_tab_own };
	private static final int[] TAB_IMG_IDS = { R.id.iv_tab_home, R.id.iv_tab_wenshu, R.id.iv_tab_order,
			R.id.iv_tab_discover, R.id.iv_tab_own };
	private static final int[] TAB_TEXT_IDS = { R.id.tv_tab_home, R.id.tv_tab_wenshu, R.id.tv_tab_order,
			R.id.tv_tab_discover, R.id.tv_tab_own };

	private ImageView iv_tab_bg;
	private ImageView[] tabImgs = new ImageView[TAB_IMG_IDS.length];
	private TextView[] tabTexts = new TextView[TAB_TEXT_IDS.length];
	private int currentTab = -1;
	private BroadcastReceiver skinReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 首页顶部透明, 盖在轮播图上
		hideStateBar();
		setContentView(R.layout.activity_main);
		adBean = SharedPreferenceManager.getInstance().getADBan();

		sparseArr.put(0, new HomeFragmentX());
		sparseArr.put(1, new WenshuFragment());
		sparseArr.put(2, new OrderFragment());
		sparseArr.put(3, new MainFragment4());
		sparseArr.put(4, new OwnWelnotorFragment());

		vp = (ViewPager) findViewById(R.id.vp);
		img_dian = (TextView) findViewById(R.id.img_dian);
		iv_tab_bg = (ImageView) findViewById(R.id.iv_tab_bg);
		for (int i = 0; i < TAB_LAYOUT_IDS.length; i++) {
			tabImgs[i] = (ImageView) findViewById(TAB_IMG_IDS[i]);
			tabTexts[i] = (TextView) findViewById(TAB_TEXT_IDS[i]);
			final int index = i;
			findViewById(TAB_LAYOUT_IDS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setTabSelection(index);
				}
			});
		}

		vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
				FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
			@Override
			public Fragment getItem(int position) {
				return sparseArr.get(position);
			}

			@Override
			public int getCount() {
				return sparseArr.size();
			}
		});
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		selectTab(0);

		MLocalBroadcastManager.getInstance(this).registerReceiver(skinReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				setTabSkin();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (type >= 0) {
			setTabSelection(type);
			type = -1;
		}
		showUnreadCount();
	}

	/**
	 * 各页消息图标上的未读数: 未读站内信加未读会话消息
	 */
	public static void showUnreadCount() {
		if (!LoginManagerNew.getInstance().isLogin()) {
			setUnreadCount(0);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		MyDao.unRead(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject json = new JSONObject(result.getData());
				final int mail = json.optBoolean("s") ? json.optInt("d") : 0;
				RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
					@Override
					public void onSuccess(Integer chat) {
						setUnreadCount(mail + chat);
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
						setUnreadCount(mail);
					}
				});
			}

			@Override
			public void onError(Result<String> result) {
			}
		}, params);
	}

	private static void setUnreadCount(int count) {
		DragPointView[] points = { WenshuFragment.seal_num, OrderFragment.seal_num, DiscoverFragment.seal_num,
				OwnWelnotorFragment.seal_num, DiscoverView.seal_num, MessageLineLayout.seal_num, SearchCommonView2.seal_num };
		for (DragPointView point : points) {
			if (point != null) {
				point.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
				point.setText(count > 99 ? "99+" : String.valueOf(count));
			}
		}
	}

	@Override
	protected void onDestroy() {
		// 只清掉本页面的, 新的主页面可能已经建好
		if (vp != null && vp.getContext() == this) {
			vp = null;
			img_dian = null;
		}
		MLocalBroadcastManager.getInstance(this).unregisterReceiver(skinReceiver);
		super.onDestroy();
	}

	public void setTabSelection(int index) {
		if (index < 0 || index >= sparseArr.size()) {
			return;
		}
		vp.setCurrentItem(index, false);
		selectTab(index);
	}

	private void selectTab(int index) {
		if (index == currentTab) {
			return;
		}
		currentTab = index;
		for (int i = 0; i < tabImgs.length; i++) {
			tabImgs[i].setSelected(i == index);
			tabTexts[i].setSelected(i == index);
		}
		setTabSkin();
		if (index != 0) {
			changeStatusBarTextColor(true);
		}
		sparseArr.get(index).onResumePage();
	}

	/**
	 * 皮肤包里有 tab 图标时用皮肤的图标和文字颜色
	 */
	private void setTabSkin() {
		HomeSkinEntity skin = SharedPreferenceManager.getInstance().getHomeSkinEntity();
		if (skin == null || skin.getTab() == null || skin.getTab().size() < tabImgs.length) {
			return;
		}
		if (!TextUtils.isEmpty(skin.getTabBg())) {
			GlideApp.with(this).load(UrlConstant.getMergedURL(skin.getFileRoot(), skin.getTabBg())).into(iv_tab_bg);
		}
		List<HomeSkinEntity.Tab> tabs = skin.getTab();
		for (int i = 0; i < tabImgs.length; i++) {
			HomeSkinEntity.Tab tab = tabs.get(i);
			boolean selected = i == currentTab;
			GlideApp.with(this).load(UrlConstant.getMergedURL(skin.getFileRoot(),
					selected ? tab.getChoose() : tab.getNotChoose())).into(tabImgs[i]);
			try {
				tabTexts[i].setTextColor(Color.parseColor(selected ? tab.getColorChoose() : tab.getColorNotChoose()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * true: 状态栏深色文字 (浅色背景); false: 白色文字
	 */
	public void changeStatusBarTextColor(boolean isBlack) {
		View decorView = getWindow().getDecorView();
		int flags = decorView.getSystemUiVisibility();
		if (isBlack) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decorView.setSystemUiVisibility(flags);
	}
}
