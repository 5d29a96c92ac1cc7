/*
 * Builds the contract library screen around a RecyclerView whose ContractListAdapter receives
 * category strips. A row of menu items is filled from outside through setMainMenuDatas, and the
 * search box and menu icon ask the host ContractListActivity to show its search page. Loading runs
 * as a fixed chain: the horizontal category list is requested first, and only after it returns,
 * with either success or error, is the vertical list requested and appended as the final strip. An
 * optional type argument filters both requests.
 */
package cn.welnotor.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 合同库首页: 常用分类菜单, 各分类的合同横条, 下载最多的合同; 搜索框和菜单打开搜索页
 */
public class ContractListFragment extends Fragment implements View.OnClickListener {

	private LinearLayout ll_menu;
	private ContractListAdapter adapter;
	/**
	 * A type of 0, the default when there are no arguments or no type key, means no filter is
	 * applied.
	 */
	private int type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contract_list, container, false);
		if (getArguments() != null) {
			type = getArguments().getInt("type", 0);
		}
		ll_menu = (LinearLayout) view.findViewById(R.id.ll_menu);
		RecyclerView rv_contract = (RecyclerView) view.findViewById(R.id.rv_contract);
		rv_contract.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new ContractListAdapter(getActivity());
		adapter.setRootView((ViewGroup) view);
		adapter.setBottomShoppingBarLayout((BottomShoppingBarLayout) view.findViewById(R.id.bottom_shopping_bar));
		rv_contract.setAdapter(adapter);
		view.findViewById(R.id.iv_back).setOnClickListener(this);
		view.findViewById(R.id.tv_search).setOnClickListener(this);
		view.findViewById(R.id.iv_menu).setOnClickListener(this);
		// Starts the load chain once for each created view.
		getTypeContracts();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 购物车可能在别的页面改过
		adapter.changeCountAndCost();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 常用主菜单, 点任一项打开带菜单的搜索页
	 */
	public void setMainMenuDatas(ArrayList<ContractCategoreEntity> contractTools) {
		// Clearing first means a repeat call replaces the menu instead of appending to it. Because
		// ll_menu is only set in onCreateView, this method must run after the view exists.
		ll_menu.removeAllViews();
		for (ContractCategoreEntity entity : contractTools) {
			TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_contract_main_menu, ll_menu, false);
			tv.setText(entity.getClassificationName());
			// Every item opens the same search page with true; the entity supplies only the label
			// text.
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((ContractListActivity) getActivity()).showContractSearchFragment(true);
				}
			});
			ll_menu.addView(tv);
		}
	}

	private Map<String, Object> params() {
		Map<String, Object> params = new HashMap<>();
		// For a type of 3 the map is {type=3}; for 0 the map is empty, so the request gets no type
		// entry.
		if (type != 0) {
			params.put("type", type);
		}
		return params;
	}

	private void getTypeContracts() {
		HomeDao.getContractListHor(params(), new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// The optString call returns an empty string when d is missing, and the result of
				// parseArray is null-checked before it is used.
				String data = new JSONObject(result.getData()).optString("d");
				List<ContractCategoryDetailEntity> list = GsonUtil.parseArray(data, ContractCategoryDetailEntity.class);
				if (list != null) {
					adapter.addTypeContract(list);
				}
				// This call runs on both success and error, so the vertical list is always
				// requested and its strip always lands after the category strips.
				getContracts();
			}

			@Override
			public void onError(Result<String> result) {
				getContracts();
			}
		});
	}

	private void getContracts() {
		HomeDao.getContractListVer(params(), new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				String data = new JSONObject(result.getData()).optString("d");
				List<ContractDetail> list = GsonUtil.parseArray(data, ContractDetail.class);
				// 下载最多的合同作为最后一个横条: 适配器的横条和两列行不能混在一起
				ContractCategoryDetailEntity most = new ContractCategoryDetailEntity();
				most.setClassificationName("下载最多");
				// A null list becomes an empty one, so the strip still appears, just with no
				// contracts in it.
				most.setContractList(list == null ? new ArrayList<ContractDetail>() : new ArrayList<ContractDetail>(list));
				adapter.addTypeContract(Collections.singletonList(most));
			}

			// On failure nothing is added, so the screen ends without the 下载最多 strip.
			@Override
			public void onError(Result<String> result) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			getActivity().finish();
			break;
		case R.id.tv_search:
			((ContractListActivity) getActivity()).showContractSearchFragment(false);
			break;
		case R.id.iv_menu:
			((ContractListActivity) getActivity()).showContractSearchFragment(true);
			break;
		default:
			break;
		}
	}
}
