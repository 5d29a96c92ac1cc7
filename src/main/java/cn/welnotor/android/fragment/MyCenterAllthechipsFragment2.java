/*
 * Same flow as MyCenterAllthechipsFragment, but inflated from my_chips_view2: it lists the user's
 * AlltheChips records under a 10dp header, with tv_error as the empty view. init reads the
 * "zhichi" flag from the arguments and calls loadData, which sends the login token as "k" to
 * AlltheChipsDao.getMyAlltheChips. The first successful response builds and binds the adapter, and
 * each later one passes the new list to dataChanged.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.AllTheChipsAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.AlltheChips;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCenterAllthechipsFragment2 extends WelnotorBaseFragment {

	private ListView rootView;
	private TextView tv;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_chips_view2, null);
		rootView = (ListView) view.findViewById(R.id.lv_my_chips);
		
		LinearLayout headView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_10dp, null);
		rootView.addHeaderView(headView);
		
		tv = (TextView) view.findViewById(R.id.tv_error);
		// Reset per view creation so that the first response after a rebuild creates an adapter
		// for the new ListView instead of updating one bound to the old one.
		adapter = null;
		init();
		return view;
	}

	private void init(){
		// getArguments must not be null here; if the "zhichi" key is absent, the flag reads false.
		iszhichi = getArguments().getBoolean("zhichi");
		loadData();
	}
	
	private boolean iszhichi = false;
	
	private void loadData() {
		// With no network the list stays empty and no empty view is attached, since setEmptyView
		// runs only after a successful response.
		if(!isNetworkAvailable()){
			return;
		}
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		AlltheChipsDao.getMyAlltheChips(iszhichi, map,
				new UIHandler<List<AlltheChips>>() {

					@Override
					public void onSuccess(Result<List<AlltheChips>> result) {
						cancelLoading();
						// The callback can arrive after the fragment is detached; returning here
						// avoids building an adapter without an activity.
						if(getActivity() == null){
							return;
						}
						if(adapter == null){
							adapter = new AllTheChipsAdapter(getActivity(), result.getData());
							rootView.setAdapter(adapter);
							rootView.setEmptyView(tv);
						}else{
							adapter.dataChanged(result.getData());
						}
					}

					@Override
					public void onError(Result<List<AlltheChips>> result) {
						cancelLoading();
						// On error the existing adapter, if any, keeps its previous data.
						showToast(result.getMsg());
					}
				});
	}
	

	private AllTheChipsAdapter adapter;
}
