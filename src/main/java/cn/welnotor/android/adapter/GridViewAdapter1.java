/*
 * Serves one page of a paged topic grid: page mIndex covers list entries starting at
 * mIndex*mPargerSize, at most eight tiles. Each tile shows a title and an icon through Universal
 * Image Loader and, when tapped, opens the topic list with its title, id and the stored token. The
 * tile whose displayed title equals "法律援助" instead shows a local drawable from its entry and opens
 * AlltheChipsIndexActivity. Views are recycled via a ViewHolder kept in the view's tag.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 首页专题分页适配器
 */
public class GridViewAdapter1 extends BaseAdapter {
	private Context context;
    private LayoutInflater inflater;
    private List<Home_ZtNav> list = null;


	private int mPargerSize ;
	private int mIndex ;

	private int drawable = R.drawable.zhongchou;
	public GridViewAdapter1(Context context, List<Home_ZtNav> data, int index ,int pargerSize ) {
		super();
		this.context = context;
		this.list = data;
		this.mIndex = index ;
		this.mPargerSize = pargerSize ;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {



		// A page that is not the last holds mPargerSize items and the last holds the remainder,
		// capped at eight. With 19 entries and page size 8, pages 0 and 1 get 8 and page 2 gets 19
		// - 16 = 3.
		int pargerSize = 0 ;
			if(list.size()> ( mIndex +1 ) *  mPargerSize){
				pargerSize = mPargerSize;
			}else {
				pargerSize = list.size() - (  mIndex * mPargerSize) ;

			}
		return pargerSize  > 8 ?  8 : pargerSize  ;

	}

	@Override
	public Object getItem(int position) {

		// Maps a page-local position to its list index the same way getView does.
		return list.get(position + mIndex *  mPargerSize);

	}

	@Override
	public long getItemId(int position) {

		return position + mIndex *  mPargerSize;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.home_gridviewitem2, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.zhuanti_text2);
			holder.ztimage = (ImageView) convertView.findViewById(R.id.ztimage);
			holder.zt_linear = (LinearLayout) convertView
					.findViewById(R.id.zt_linear);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// With page size 8, position 2 on page 1 maps to list entry 10.
		final int pos =  position + mIndex * mPargerSize;

		if (list != null) {
			holder.text.setText(list.get(pos).getTitle());
			ImageLoader.getInstance().displayImage(list.get(pos).getIcon1(), holder.ztimage);

			// The match uses the title just set; for that tile the icon is replaced by the entry's
			// getZhongchou() resource, set after the remote load is requested.
			if (TextUtils.equals("法律援助" , holder.text.getText())){
				holder.ztimage.setImageResource(list.get(pos).getZhongchou());
			}

			holder.zt_linear.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The title is read from the holder at click time, so it reflects the last
					// binding of this recycled view.
					if (TextUtils.equals("法律援助" , holder.text.getText())){
						Intent intent=new Intent(context, AlltheChipsIndexActivity.class);
						context.startActivity(intent);
					}else {
						Intent intent=new Intent(context, ZhuantiListActivity.class);
						intent.putExtra("title", list.get(pos).getTitle());
						intent.putExtra("k", SharedPreferenceManager.getInstance().getToken());
						intent.putExtra("id", list.get(pos).getId());
						context.startActivity(intent);
					}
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
