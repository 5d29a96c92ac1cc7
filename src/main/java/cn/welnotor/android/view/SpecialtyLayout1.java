/*
 * Shows a two-level picker: a left list of PPSType parents and a right list of the chosen parent's
 * children, both inflated from layout_specialty and drawn as TextItemLayout rows. setData fills
 * the parents and preselects the first parent and its first child. Tapping a parent swaps the
 * right list to that parent's children, and tapping a child reports the choice through
 * OnFilterSelectCallback in one of two shapes chosen by type. The adapters read the outer fields
 * directly and highlight the row whose item is the same object as mSelectType or mSelectDetail.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;

import java.util.List;

/**
 * 这里对于不同的样式，做了不同的处理
 */
public class SpecialtyLayout1 extends LinearLayout {

	private ListView lv_type = null;
	private ListView lv_detail = null;
	private Context mContext = null;

	/**
	 * Parent entries from setData, held by reference; both adapters and both click listeners index
	 * into it by list position.
	 */
	private List<PPSType> mTypeData = null;
	/**
	 * Set together with mSelectType as that parent's children list, so right-list positions match
	 * the mSelectType.getChildren() positions used by the child click handler.
	 */
	private List<PPSType> mDetailData = null;

	/**
	 * Compared by identity in the adapters to decide which row is highlighted.
	 */
	private PPSType mSelectType = null;
	private PPSType mSelectDetail = null;

	private TypeAdapter mTypeAdapter = null;
	private DetailAdapter mDetailAdapter = null;

	private OnFilterSelectCallback mCallback = null;

	/**
	 * Chooses the callback shape; only the int constructor sets it, so layouts built from XML use
	 * 0.
	 */
	private int type = 0;
	/**
	 * Positions of the last tapped parent and the last tapped child, used by reset to clear select
	 * flags.
	 */
	private int posPro, posCity;
	/**
	 * Parent position that posCity belongs to.
	 */
	private int posCityPro;

	public SpecialtyLayout1(Context context) {
		super(context);
		init(context);
	}

	/**
	 * @param type 为 0 时只回调子级 ID 与名称，否则同时回调父级名称
	 */
	public SpecialtyLayout1(Context context, int type) {
		super(context);
		this.type = type;
		init(context);
	}

	public SpecialtyLayout1(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SpecialtyLayout1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		this.mContext = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_specialty, this);

		lv_type = (ListView) view.findViewById(R.id.lv_type);
		lv_detail = (ListView) view.findViewById(R.id.lv_detail);

		mTypeAdapter = new TypeAdapter();
		mDetailAdapter = new DetailAdapter();

		lv_type.setAdapter(mTypeAdapter);
		lv_detail.setAdapter(mDetailAdapter);

		lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Re-tapping the current parent is ignored, so neither list is refreshed.
				if (mSelectType == mTypeData.get(position)) {
					return;
				}
				// 记录当前选中的父级位置
				posPro = position;
				mSelectType = mTypeData.get(position);
				// mSelectDetail is left unchanged, and rows match it by identity, so no row in the
				// new children list is highlighted unless it holds that same object.
				mDetailData = mSelectType.getChildren();

				mTypeAdapter.notifyDataSetChanged();
				mDetailAdapter.notifyDataSetChanged();

			}
		});

		lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With no callback set, child taps neither highlight a row nor record positions.
				if (mCallback != null) {
					mSelectDetail = mSelectType.getChildren().get(position);
					mDetailAdapter.notifyDataSetChanged();
					// 记录当前选中的子级位置
					posCity = position;
					// posPro moves whenever another parent is only browsed, so this keeps the
					// child tied to its own parent: picking child 2 under parent 1 and then
					// tapping parent 3 leaves posPro 3, posCity 2, posCityPro 1.
					posCityPro = posPro;
					if (type == 0) {
						// 选择“不限”时使用父级名称
						String name = mDetailData.get(position).getName();
						if (name.equals("不限")) {
							name = mSelectType.getName();
						}
						// Example: under parent A, tapping the 不限 child reports (that child's id,
						// "A"), while any other child reports its own id and name.
						mCallback.onSpecialSelect(mDetailData.get(position)
								.getId(), name);
					} else {
						// 选择“默认”时使用父级名称
						String name = mDetailData.get(position).getName();
						if (name.equals("默认")) {
							name = mSelectType.getName();
						}
						// The parent name comes first; a 默认 child is reported with the parent name
						// as both the first and the third argument.
						mCallback.onSpecialSelect(mSelectType.getName(),
								mDetailData.get(position).getId(), name);
					}
				}
			}
		});
	}

	public void setData(List<PPSType> list) {

		mTypeData = list;
		// list must not be null; for an empty list the old selections are kept while both lists
		// redraw.
		if (mTypeData.size() > 0) {
			mSelectType = mTypeData.get(0);
			mDetailData = mTypeData.get(0).getChildren();
			// If the first parent has no children, mSelectDetail keeps its previous value.
			if (mTypeData.get(0).getChildren() != null
					&& mTypeData.get(0).getChildren().size() > 0)
				mSelectDetail = mTypeData.get(0).getChildren().get(0);
		}
		mTypeAdapter.notifyDataSetChanged();
		mDetailAdapter.notifyDataSetChanged();
	}

	public void reset() {

		if (mTypeData == null)
			return;
		if (mTypeData.size() > 0) {
			mSelectType = mTypeData.get(0);
			mDetailData = mTypeData.get(0).getChildren();
			if (mTypeData.get(0).getChildren() != null
					&& mTypeData.get(0).getChildren().size() > 0)
				mSelectDetail = mTypeData.get(0).getChildren().get(0);
		}
		// Only the PPSType select flags are cleared here; row highlighting comes from the identity
		// checks against mSelectType and mSelectDetail set above.
		mTypeData.get(posPro).setSelect(false);
		mTypeData.get(posCityPro).getChildren().get(posCity).setSelect(false);
		mTypeAdapter.notifyDataSetChanged();
		mDetailAdapter.notifyDataSetChanged();
	}

	public void setCallback(OnFilterSelectCallback callback) {
		this.mCallback = callback;
	}

	private class DetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDetailData == null ? 0 : mDetailData.size();
		}

		@Override
		public Object getItem(int position) {
			// Click handlers use positions against the outer lists, so getItem and getItemId carry
			// no data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null)
				convertView = new TextItemLayout(mContext);

			// A failure while binding a row is printed and the row view is still returned, so one
			// bad entry does not stop the list from drawing.
			try {
				((TextItemLayout) convertView).setData(
						mDetailData.get(position).getName(),
						mDetailData.get(position) == mSelectDetail ? true
								: false);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

	}

	private class TypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mTypeData == null ? 0 : mTypeData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null)
				convertView = new TextItemLayout(mContext);

			try {
				((TextItemLayout) convertView).setData(mTypeData.get(position)
						.getName(), mTypeData.get(position) == mSelectType);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}

	}

}
