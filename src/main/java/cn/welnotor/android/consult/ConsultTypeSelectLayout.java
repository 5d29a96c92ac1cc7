/*
 * Two-level type picker: setData fills the parent list, and tapping a parent fills and shows the
 * child list. Tapping a child then reports the choice through SeleteType.setType. The type
 * argument is "all" or "child", and "0" fills every slot the choice does not use. The parent id
 * and name from the last parent tap are kept in fields and read later by the child handler.
 */
package cn.welnotor.android.consult;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.CListAdapter;
import cn.welnotor.android.adapter.PListAdapter;
import cn.welnotor.android.entity.PPSType;

import java.util.List;

public class ConsultTypeSelectLayout extends FrameLayout {
	public static final int yejieguandian = 9;

	private List<PPSType> PPSpdata;
	private ListView plv,clv;
	private PListAdapter padapter;
	private CListAdapter cadapter;
	/**
	 * Set on each parent tap and read by the child click handler.
	 */
	private String SelectedPName;
	private String selectedPId;
	
	
	private Context mContext = null;
	
	public ConsultTypeSelectLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	
	
	private int type = -1;
	
	public ConsultTypeSelectLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ConsultTypeSelectLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_cousult_type_selete, this);
		plv=(ListView) rootView.findViewById(R.id.PlistView);
		clv=(ListView) rootView.findViewById(R.id.subListView);
		
	}
	/**
	 * Must be called before any parent tap, because the click handler reads PPSpdata and padapter.
	 */
	public void setData(List<PPSType> data){
		
		PPSpdata = data;
		padapter = new PListAdapter(PPSpdata, getContext());
        plv.setAdapter(padapter);
        plv.setOnItemClickListener(Itemlis);

	}
	private AdapterView.OnItemClickListener Itemlis = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			// Each parent tap builds a new child adapter and listener from that parent's children.
			clv.setVisibility(View.VISIBLE);
			padapter.setPosition(position);
			selectedPId = PPSpdata.get(position).getId();
			SelectedPName = PPSpdata.get(position).getName();
			List<PPSType> CPSdata = PPSpdata.get(position).getChildren();
			cadapter = new CListAdapter(CPSdata, getContext());
			clv.setAdapter(cadapter);
			clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// A parent whose name contains "全部" reports "all" with its own id and name,
					// whichever child is tapped.
					if(SelectedPName.contains("全部")){
						if(seleteType!=null){
							seleteType.setType("all", selectedPId, SelectedPName, "0", "0", "0");
						}
					}else{
						// Child rows are read from the static CListAdapter.data rather than from
						// the adapter instance.
						if (CListAdapter.data.get(position).getName().contains("全部")) {
							//选中子级的“全部”时，拼接所有子级id
							String idStr = "";
            				// Joins the non-empty child ids with commas and then drops the
            				// trailing comma. For example, ids "3", "" and "5" give "3,5," and
            				// then "3,5", which is passed in the cId slot with the parent name.
            				for (int i = 0; i < CListAdapter.data.size(); i++) {
    							PPSType consultType = CListAdapter.data.get(i);
    							if (!TextUtils.isEmpty(consultType.getId())) {
    								idStr += consultType.getId() + ",";
    							}
    						}
            				idStr = idStr.substring(0, idStr.length() - 1);
            				if(seleteType!=null){
            					seleteType.setType("child","0", SelectedPName, idStr, "0", "0");
                			}
						}else{
							if(seleteType!=null){
								
    							// A single child passes its id in the cIds slot and its name as
    							// cText.
    							seleteType.setType("child","0", "0", "0", CListAdapter.data.get(position).getId(), CListAdapter.data.get(position).getName());
    						}
							
						}
					}
				}
	        	});

		}	
	};
	
	
	/**
	 * Receives the selection as (type, pId, pText, cId, cIds, cText), with "0" in every unused
	 * slot.
	 */
	public interface SeleteType {
		public void setType(String type,String pId,String pText, String cId,String cIds, String cText);

	}
	
	private SeleteType seleteType;
	
	public void setSeleteType(SeleteType type) {
		this.seleteType = type;
	}
}
