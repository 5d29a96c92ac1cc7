/*
 * A two-level consult type picker: a parent list fills a child list, and picking a child reports
 * the choice through a SeleteType listener. initData must be called after the view is created,
 * since it sets the adapter on the parent list. A parent click records that parent's id and name
 * and loads its children. A child click then reports one of three shapes: a whole parent, all
 * children of a parent, or a single child.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.CListAdapter;
import cn.welnotor.android.adapter.PListAdapter;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.fragment.WelnotorBaseFragment;

import java.util.List;

public class CousultTypeSeleteFragment extends WelnotorBaseFragment {
	
	private ListView plv;
	private ListView clv;
	/**
	 * Parent types from the last initData call; click positions index into this list.
	 */
	private List<PPSType> PPSpdata;
	private PListAdapter padapter;
	private CListAdapter cadapter;
	private String selectedPId;
	private String SelectedPName;
	private SeleteType seleteType;
	private int type = -1;
	@Override
	protected View getContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_cousult_type_selete, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		plv = (ListView) view.findViewById(R.id.PlistView);
		clv = (ListView) view.findViewById(R.id.subListView);
	}
	
	public static final int yejieguandian = 9;
	
	/**
	 * Each call replaces the parent list and its adapter.
	 */
	public void initData(List<PPSType> list) {//接受传过来的数据设置到过滤类型中
		PPSpdata = list;
		PListAdapter adapter = new PListAdapter(PPSpdata, getContext());
		padapter = adapter;
		plv.setAdapter(adapter);
		plv.setOnItemClickListener(Itemlis);
		
	}
	
	/**
	 * The child click listener is installed again on each parent click, and it reads selectedPId
	 * and SelectedPName when a child is tapped, so it sees the latest parent.
	 */
	private AdapterView.OnItemClickListener Itemlis = new AdapterView.OnItemClickListener() {
		

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The child list appears once a parent is picked.
			clv.setVisibility(View.VISIBLE);
			// Marks the chosen parent in its adapter.
			padapter.setPosition(position);
			selectedPId = PPSpdata.get(position).getId();
			SelectedPName = PPSpdata.get(position).getName();
			List<PPSType> PPSpdata1 = PPSpdata.get(position).getChildren();
			CListAdapter cListAdapter = new CListAdapter(PPSpdata1, getContext());
			cadapter = cListAdapter;
			clv.setAdapter(cListAdapter);
			
			clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent();
					// A parent whose name contains "全部" is reported whole as "all" with its id,
					// and "0" fills the child slots.
					if (SelectedPName.contains("全部")) {
						intent.putExtra("pid", selectedPId);
						intent.putExtra("name", SelectedPName);
						intent.putExtra("type", "all");
						if (seleteType != null) {
							seleteType.setType("all", selectedPId, SelectedPName, "0", "0", "0");
						}
					} else {
						// Children are read from CListAdapter.data, not from the local child list.
						if (CListAdapter.data.get(position).getName().contains("全部")) {
							StringBuilder stringBuffer = new StringBuilder();
							// Joins each non-empty child id with a comma; ids "", "5", "7" give
							// "5,7," and the substring then drops the trailing comma to give
							// "5,7". At least one child needs an id, or the substring end is -1
							// and it throws.
							for (PPSType pSegaType : CListAdapter.data) {
								if (!TextUtils.isEmpty(pSegaType.getId())) {
									stringBuffer.append(pSegaType.getId() + ",");
								}
							}
							String ids = stringBuffer.substring(0, stringBuffer.length()-1);
							intent.putExtra("id", ids);
							intent.putExtra("name", SelectedPName);
							if (seleteType != null) {
								// The joined ids go in the cpid slot, and the parent name gets
								// "全部" in front of it.
								seleteType.setType("child", "0", "全部"+SelectedPName, ids, "0", "0");
							}
						} else {
							intent.putExtra("id", CListAdapter.data.get(position).getId());
							intent.putExtra("name", CListAdapter.data.get(position).getName());
							if (seleteType != null) {
								// A single child goes in the cid and cname slots, and the parent
								// slots stay "0".
								seleteType.setType("child", "0", "0", "0", CListAdapter.data.get(position).getId(), CListAdapter.data.get(position).getName());
							}
						}
						intent.putExtra("type", "child");
					}
				}
			});
		}
	};
	
	public interface SeleteType {
		/**
		 * Callers pass "0" in slots that do not apply rather than null.
		 */
		public void setType(String type, String ppid, String pname, String cpid, String cid, String cname);
	}

	public void setSeleteType(SeleteType seleteType) {
		this.seleteType = seleteType;
	}
}
