/*
 * Shows a grid of images, either every image from the buckets given to setData or a single bucket
 * through showBucket. Tapping an image toggles it in or out of the shared static list
 * Bimp.tempSelectBitmap, with images matched by path and capped at PublicWay.num. The finish
 * button's count and each cell's check mark mirror that list. The album and preview buttons swap
 * in fragments owned by the host PhotoSelectActivity, while back and finish both close the
 * activity and leave the selection in place.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.util.ImageBucket;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图: 所有图片(或一个相册)的网格, 选中的放进 Bimp.tempSelectBitmap, 最多 PublicWay.num 张
 */
public class AlbumFragment extends WelnotorBaseFragment implements View.OnClickListener {

	/**
	 * The list is final so the adapter always reads this same instance; setData and showBucket
	 * replace its contents in place.
	 */
	private final List<ImageItem> images = new ArrayList<ImageItem>();
	private TextView tv_title;
	private Button btn_finish;
	private GridAdapter adapter;

	/**
	 * Flattens every bucket into images but does not notify the adapter, so the grid shows the new
	 * list on its next refresh, for example from onResume. A null contentList throws
	 * NullPointerException.
	 */
	public void setData(List<ImageBucket> contentList) {
		images.clear();
		for (ImageBucket bucket : contentList) {
			images.addAll(bucket.imageList);
		}
	}

	/**
	 * 只显示一个相册里的图片
	 */
	public void showBucket(ImageBucket bucket) {
		images.clear();
		images.addAll(bucket.imageList);
		// Both tv_title and adapter are assigned in getContentView, so a non-null title means the
		// adapter exists too; before the view is built, only the list changes.
		if (tv_title != null) {
			tv_title.setText(bucket.bucketName);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected View getContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_album, null);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		btn_finish = (Button) view.findViewById(R.id.btn_finish);
		GridView gv_album = (GridView) view.findViewById(R.id.gv_album);
		adapter = new GridAdapter();
		gv_album.setAdapter(adapter);
		gv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				toggle(images.get(position));
			}
		});
		view.findViewById(R.id.iv_back).setOnClickListener(this);
		view.findViewById(R.id.tv_album).setOnClickListener(this);
		view.findViewById(R.id.tv_preview).setOnClickListener(this);
		btn_finish.setOnClickListener(this);
		// This runs last because btn_finish must already be found; it shows any count left over
		// from an earlier selection.
		updateFinish();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 预览页可能删掉了选中的图片
		adapter.notifyDataSetChanged();
		updateFinish();
	}

	/**
	 * A linear scan that compares paths with equals, so the same image reached through a different
	 * bucket list still counts as selected; it returns -1 when the image is absent. Every selected
	 * item must have a non-null path.
	 */
	private int indexOfSelected(ImageItem item) {
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			if (Bimp.tempSelectBitmap.get(i).getImagePath().equals(item.getImagePath())) {
				return i;
			}
		}
		return -1;
	}

	private void toggle(ImageItem item) {
		int index = indexOfSelected(item);
		if (index >= 0) {
			Bimp.tempSelectBitmap.remove(index);
		} else if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
			showToast("最多选择" + PublicWay.num + "张图片");
			return;
		} else {
			Bimp.tempSelectBitmap.add(item);
		}
		adapter.notifyDataSetChanged();
		updateFinish();
	}

	private void updateFinish() {
		// With 3 images selected and a cap of 9, the button reads 完成(3/9).
		btn_finish.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			getActivity().finish();
			break;
		case R.id.tv_album:
			// Both fragment swaps cast the host to PhotoSelectActivity, so hosting this fragment
			// in any other activity throws ClassCastException.
			replaceFragment(((PhotoSelectActivity) getActivity()).mImgFileFragment);
			break;
		case R.id.tv_preview:
			if (Bimp.tempSelectBitmap.size() > 0) {
				replaceFragment(((PhotoSelectActivity) getActivity()).mGlleryFragment);
			}
			break;
		case R.id.btn_finish:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void goback() {
		getActivity().finish();
	}

	private class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_grid, parent, false);
			}
			ImageItem item = images.get(position);
			// Cells are recycled through convertView, so both the image and the check state are
			// set on every call to overwrite whatever the reused cell showed before.
			GlideApp.with(AlbumFragment.this).load(new File(item.getImagePath()))
					.into((ImageView) convertView.findViewById(R.id.iv_image));
			convertView.findViewById(R.id.iv_check).setSelected(indexOfSelected(item) >= 0);
			return convertView;
		}
	}
}
