/*
 * Shows a contiguous slice of a Home_ZtNav list, from index mBegin through mEnd, as grid cells
 * with a title and an icon. Every adapter position is offset by mBegin before the list is read, so
 * getItem, getItemId and getView all refer to the same entry. Tapping a cell starts one of two
 * activities, chosen by comparing the cell's displayed title with a fixed string.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.AlltheChipsIndexActivity;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.util.SharedPreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GridViewAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;

	private Context context;

	private List<Home_ZtNav> list = null;
	private int mBegin;
	private int mEnd;

	private int drawable = R.drawable.zhongchou;

	public GridViewAdapter2(Context context, List<Home_ZtNav> list, int mBegin,
			int mEnd) {
		this.context = context;
		this.list = list;
		this.mBegin = mBegin;
		this.mEnd = mEnd;
		inflater = LayoutInflater.from(context);

	}

	class ViewHolder {
		TextView text;

		ImageView ztimage;

		LinearLayout zt_linear;
	}

	@Override
	public int getCount() {
		// The grid is empty when the range is inverted or a single index (mEnd <= mBegin), when it
		// starts at index 0 or below, or when it starts past the list's end.
		if (mEnd <= mBegin || mBegin <= 0 || mBegin >= list.size()) {
			return 0;
		}

		// The end is inclusive unless the list is shorter: size 10 with mBegin 2 and mEnd 5 gives
		// 4 cells (indices 2 to 5), and size 4 with the same range gives 2 cells (indices 2 and
		// 3).
		return list.size() > mEnd ? mEnd - mBegin + 1 : list.size() - mBegin;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position + mBegin);
	}

	@Override
	public long getItemId(int position) {
		return position + mBegin;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.home_gridviewitem2, null);
			holder.text = (TextView) convertView.findViewById(R.id.zhuanti_text2);
			holder.ztimage = (ImageView) convertView.findViewById(R.id.ztimage);

			holder.zt_linear = (LinearLayout) convertView
					.findViewById(R.id.zt_linear);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// pos is final so the click listener below keeps this bind's list index, and the listener
		// is replaced on every bind, so a recycled view never opens its previous row.
		final int pos = position + mBegin;
		if (list != null) {
			holder.text.setText(list.get(pos).getTitle());

			ImageLoader.getInstance().displayImage(list.get(pos).getIcon1(),
					holder.ztimage);

			// For the fixed title, the local resource from getZhongchou is set after the remote
			// icon request.
			if (TextUtils.equals("法律援助", holder.text.getText())) {
				holder.ztimage.setImageResource(list.get(pos).getZhongchou());
			}

			holder.zt_linear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (TextUtils.equals("法律援助", holder.text.getText())) {
						Intent intent = new Intent(context,
								AlltheChipsIndexActivity.class);
						context.startActivity(intent);
					} else {

						Intent intent = new Intent(context,
								ZhuantiListActivity.class);
						intent.putExtra("title", list.get(pos).getTitle());
						intent.putExtra("k", SharedPreferenceManager
								.getInstance().getToken());
						intent.putExtra("id", list.get(pos).getId());
						context.startActivity(intent);
					}
				}
			});
		}

		return convertView;
	}

}
