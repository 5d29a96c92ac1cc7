/*
 * Lists the photo albums passed in through setData, each with its name, its image count and its
 * first image as cover. Tapping an album tells PhotoSelectActivity's album fragment to show only
 * that album, then goes back.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.bitmap.util.ImageBucket;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表: 点一个相册回到选图页只显示该相册的图片
 */
public class ImageFileFragment extends WelnotorBaseFragment {

	private final List<ImageBucket> buckets = new ArrayList<ImageBucket>();

	/**
	 * Copies the given albums into the fragment's own list; nothing notifies the adapter here, so
	 * call it before the list is built.
	 */
	public void setData(List<ImageBucket> contentList) {
		buckets.clear();
		buckets.addAll(contentList);
	}

	@Override
	protected View getContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_image_file, null);
		ListView lv_file = (ListView) view.findViewById(R.id.lv_file);
		lv_file.setAdapter(new FileAdapter());
		lv_file.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				((PhotoSelectActivity) getActivity()).mAlbumFragment.showBucket(buckets.get(position));
				goback();
			}
		});
		view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goback();
			}
		});
		return view;
	}

	private class FileAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return buckets.size();
		}

		@Override
		public Object getItem(int position) {
			return buckets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_image_file, parent, false);
			}
			ImageBucket bucket = buckets.get(position);
			((TextView) convertView.findViewById(R.id.tv_name)).setText(bucket.bucketName);
			((TextView) convertView.findViewById(R.id.tv_count)).setText(bucket.imageList.size() + "");
			ImageView iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
			// An album with no images gets no cover load.
			if (bucket.imageList.size() > 0) {
				// Glide, tied to this fragment's lifecycle, loads the album's first image from its
				// file path.
				GlideApp.with(ImageFileFragment.this).load(new File(bucket.imageList.get(0).getImagePath())).into(iv_cover);
			}
			return convertView;
		}
	}
}
