/*
 * Supplies a grid of eight recommended topic tiles taken from list entries 5 to 12, each showing a
 * title and an icon loaded with Glide. Tapping a tile opens the topic list screen with the topic's
 * title, id and the stored token. Views are recycled via a ViewHolder kept in the view's tag.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.util.SharedPreferenceManager;

import java.util.List;

/**
 * 首页推荐专题适配器
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;


	private List<Home_ZtNav> list = null;

	public GridViewAdapter(Context context, List<Home_ZtNav> data) {
		super();
		this.context = context;
		this.list = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// The count is fixed at eight whatever the list size, so the list needs at least 13
		// entries or getView throws on an index past its end.
		return 8;

	}

	@Override
	public Object getItem(int position) {

		// Uses the raw position, without the offset of 5 that getView applies.
		return list.get(position);

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.home_gridviewitem2, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.zhuanti_text2);
			holder.zt_linear = (LinearLayout) convertView
					.findViewById(R.id.zt_linear);
			holder.ztimage = (ImageView) convertView.findViewById(R.id.ztimage);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// Tile 0 shows entry 5 and tile 7 shows entry 12.
		final int pos = position+5;

		// With a null list the view is returned without new text, image or click handler from this
		// call.
		if (list != null) {
			holder.text.setText(list.get(pos).getTitle());
			GlideApp.with(context).load(list.get(pos).getIcon1()).into(holder.ztimage);
			holder.zt_linear.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,ZhuantiListActivity.class);
					intent.putExtra("title", list.get(pos).getTitle());
					intent.putExtra("k", SharedPreferenceManager.getInstance()
							.getToken());
					intent.putExtra("id", list.get(pos).getId());
					context.startActivity(intent);
				}
			});

		}
		
		return convertView;
	}

	class ViewHolder {
		TextView text;
		ImageView ztimage;
		LinearLayout zt_linear;
	}

}
