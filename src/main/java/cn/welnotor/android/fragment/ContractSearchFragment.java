/*
 * Shows a search screen whose results come from one of two server queries: a keyword typed into
 * the search box, or a category tapped in a sliding menu built from the "main_menu_datas"
 * argument. applyArguments rebuilds that menu and decides whether it opens, both when the view is
 * created and each time the fragment is shown again, so the host can change the arguments between
 * showings. Every response, success or failure, replaces the adapter through newAdapter, so old
 * results never mix with new ones. The adapter is handed the root view and the bottom shopping bar
 * so list items can work with them.
 */
package cn.welnotor.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.ContractListAdapter;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.ContractCategoreEntity;
import cn.welnotor.android.entity.ContractCategoryDetailEntity;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.BottomShoppingBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 合同搜索: 按关键字搜合同, 或在分类菜单里选一个分类看其下的合同
 */
public class ContractSearchFragment extends Fragment {

	private View rootView;
	private EditText et_search;
	private LinearLayout ll_menu_panel, ll_menu;
	private RecyclerView rv_result;
	private BottomShoppingBarLayout bottomShoppingBar;
	/**
	 * Replaced on every search response instead of being cleared; read it only after the latest
	 * newAdapter call.
	 */
	private ContractListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_contract_search, container, false);
		et_search = (EditText) rootView.findViewById(R.id.et_search);
		ll_menu_panel = (LinearLayout) rootView.findViewById(R.id.ll_menu_panel);
		ll_menu = (LinearLayout) rootView.findViewById(R.id.ll_menu);
		rv_result = (RecyclerView) rootView.findViewById(R.id.rv_result);
		bottomShoppingBar = (BottomShoppingBarLayout) rootView.findViewById(R.id.bottom_shopping_bar);
		rv_result.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Must run after rootView and bottomShoppingBar are assigned, since newAdapter passes both
		// to the adapter.
		newAdapter();
		rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ContractListActivity) getActivity()).showContractListFragment();
			}
		});
		rootView.findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu button toggles: an open panel slides out, a closed one slides in.
				if (isAnimaShowClose()) {
					animaDismissClose();
				} else {
					showMenu();
				}
			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is consumed; other actions return false so the
				// default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(et_search.getText().toString().trim());
					return true;
				}
				return false;
			}
		});
		// Needs every view above to be bound, because applyArguments touches ll_menu,
		// ll_menu_panel and et_search.
		applyArguments();
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again rereads the arguments, so the menu items and the open state
		// follow the current Bundle.
		if (!hidden) {
			applyArguments();
		}
	}

	/**
	 * 每次显示时按参数决定是否展开分类菜单
	 */
	@SuppressWarnings("unchecked")
	private void applyArguments() {
		Bundle args = getArguments();
		if (args == null) {
			return;
		}
		ArrayList<ContractCategoreEntity> menus = (ArrayList<ContractCategoreEntity>) args.getSerializable("main_menu_datas");
		// Cleared first so repeated calls rebuild the menu rather than appending a second copy of
		// every item.
		ll_menu.removeAllViews();
		if (menus != null) {
			for (final ContractCategoreEntity entity : menus) {
				// Inflated without attaching so each item gets ll_menu's layout params and is
				// added exactly once by addView below.
				TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_contract_main_menu, ll_menu, false);
				tv.setText(entity.getClassificationName());
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The panel is closed before the request starts, so the result list is
						// visible when the response lands.
						animaDismissClose();
						searchCategory(entity);
					}
				});
				ll_menu.addView(tv);
			}
		}
		if (args.getBoolean("showMenu")) {
			showMenu();
		} else {
			// With no menu requested the panel is hidden and the box takes focus, ready for
			// typing.
			ll_menu_panel.setVisibility(View.GONE);
			et_search.requestFocus();
		}
	}

	private void newAdapter() {
		adapter = new ContractListAdapter(getActivity());
		adapter.setRootView((ViewGroup) rootView);
		adapter.setBottomShoppingBarLayout(bottomShoppingBar);
		rv_result.setAdapter(adapter);
	}

	private void showMenu() {
		ll_menu_panel.setVisibility(View.VISIBLE);
		ll_menu_panel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slid_in_bottom));
	}

	/**
	 * 分类菜单是否展开着
	 */
	public boolean isAnimaShowClose() {
		return ll_menu_panel != null && ll_menu_panel.getVisibility() == View.VISIBLE;
	}

	public void animaDismissClose() {
		// The slide-out animation is started before the visibility change, so it plays on a view
		// that then ends up GONE.
		ll_menu_panel.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slid_out_bottom));
		ll_menu_panel.setVisibility(View.GONE);
	}

	private void search(final String keyword) {
		// Blank input, including input of only spaces since the caller trims it, sends no request.
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("keyword", keyword);
		HomeDao.searchContractCategoryList(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// The payload is a JSON object whose "d" field holds the result array; optString
				// yields an empty string if "d" is absent.
				String data = new JSONObject(result.getData()).optString("d");
				List<ContractDetail> list = GsonUtil.parseArray(data, ContractDetail.class);
				newAdapter();
				adapter.setSearchKey(keyword);
				// A null parse result becomes an empty list, so the adapter always gets a list;
				// e.g. 3 matches give addListContract1(list of 3, true) and setShowMore(false, 3).
				adapter.addListContract1(list == null ? new ArrayList<ContractDetail>() : list, true);
				adapter.setShowMore(false, list == null ? 0 : list.size());
			}

			@Override
			public void onError(Result<String> result) {
				// A failed request still swaps in a fresh adapter with an empty list, so earlier
				// results disappear.
				newAdapter();
				adapter.addListContract1(new ArrayList<ContractDetail>(), true);
			}
		});
	}

	private void searchCategory(ContractCategoreEntity entity) {
		// Setting the text does not fire the editor action, so this only labels the box with the
		// chosen category; the request below goes by id.
		et_search.setText(entity.getClassificationName());
		Map<String, Object> params = new HashMap<>();
		params.put("id", entity.getId());
		HomeDao.getContractSearchListHor(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				String data = new JSONObject(result.getData()).optString("d");
				List<ContractCategoryDetailEntity> list = GsonUtil.parseArray(data, ContractCategoryDetailEntity.class);
				newAdapter();
				// Category results go through addTypeContract, a different adapter path from
				// keyword results.
				adapter.addTypeContract(list == null ? new ArrayList<ContractCategoryDetailEntity>() : list);
			}

			@Override
			public void onError(Result<String> result) {
				newAdapter();
				adapter.addTypeContract(new ArrayList<ContractCategoryDetailEntity>());
			}
		});
	}
}
