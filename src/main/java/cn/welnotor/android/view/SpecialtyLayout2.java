/*
 * Uses the same layout_specialty picker as a single-level list: the child list is hidden, so
 * selection comes from parent taps alone. Each parent tap selects that parent, loads its children
 * into the hidden detail list and reports the parent name to OnFilterSelectCallback with empty id
 * and name. setData preselects the first parent and, where there is one, its first child. reset
 * returns to that state and clears select flags at the last recorded positions. TextItemLayout
 * rows are highlighted when their item is the same object as mSelectType or mSelectDetail.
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

public class SpecialtyLayout2 extends LinearLayout {

	private ListView lv_type = null;
	private ListView lv_detail = null;
	private Context mContext = null;

	private List<PPSType> mTypeData = null;
	private List<PPSType> mDetailData = null;

	private PPSType mSelectType = null;
	private PPSType mSelectDetail = null;

	private TypeAdapter mTypeAdapter = null;
	private DetailAdapter mDetailAdapter = null;

	private OnFilterSelectCallback mCallback = null;

	/**
	 * Chooses between the two-argument and three-argument callbacks for child taps; only the int
	 * constructor sets it.
	 */
	private int type = 0;
	/**
	 * Last tapped parent and child positions, which reset uses to clear select flags; posCity
	 * stays 0 until a child tap occurs.
	 */
	private int posPro, posCity;

	public SpecialtyLayout2(Context context) {
		super(context);
		init(context);
	}

	/**
	 * @param type 为 0 时只回调子级 ID 与名称，否则同时回调父级名称
	 */
	public SpecialtyLayout2(Context context, int type) {
		super(context);
		this.type = type;
		init(context);
	}

	public SpecialtyLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SpecialtyLayout2(Context context, AttributeSet attrs, int defStyle) {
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

		// 隐藏第二条列表
		lv_detail.setVisibility(GONE);

		lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 记录当前选中的父级位置
				posPro = position;
				// Unlike SpecialtyLayout1 there is no early return, so re-tapping the current
				// parent reports it again.
				mSelectType = mTypeData.get(position);
				// mDetailData follows the tapped parent even while hidden, keeping the child
				// handler's positions in line with mSelectType's children.
				mDetailData = mSelectType.getChildren();

				mTypeAdapter.notifyDataSetChanged();
				mDetailAdapter.notifyDataSetChanged();

				// The three-argument form is called with empty id and name, so the receiver gets
				// only the parent name.
				mCallback.onSpecialSelect(mSelectType.getName(), "", "");

			}
		});

		lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mCallback != null) {
					// A child tap needs a callback set; without one nothing is highlighted or
					// recorded.
					mSelectDetail = mSelectType.getChildren().get(position);
					mDetailAdapter.notifyDataSetChanged();
					// 记录当前选中的子级位置
					posCity = position;
					if (type == 0) {
						// 选择“不限”时使用父级名称
						String name = mDetailData.get(position).getName();
						if (name.equals("不限")) {
							name = mSelectType.getName();
						}
						// Example: under parent A, tapping the 不限 child reports (that child's id,
						// "A"), and any other child reports its own id and name.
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
		// list must not be null; for an empty list the earlier selections are kept.
		if (mTypeData.size() > 0) {
			mSelectType = mTypeData.get(0);
			mDetailData = mTypeData.get(0).getChildren();
			if (mTypeData.get(0).getChildren() != null
					&& mTypeData.get(0).getChildren().size() > 0)
				mSelectDetail = mTypeData.get(0).getChildren().get(0);
		}
		// Only the parent list is notified here; the detail list is notified by reset and by taps.
		mTypeAdapter.notifyDataSetChanged();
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
		// The parent position must still be valid in the current data, so a shorter list set
		// after a tap can make this throw.
		mTypeData.get(posPro).setSelect(false);
		// The child flag is read under the current parent posPro and cleared only when posCity is
		// in range: posCity 3 against 2 children skips it.
		if (mTypeData.get(posPro).getChildren() != null
				&& posCity < mTypeData.get(posPro).getChildren().size())
			mTypeData.get(posPro).getChildren().get(posCity).setSelect(false);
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
