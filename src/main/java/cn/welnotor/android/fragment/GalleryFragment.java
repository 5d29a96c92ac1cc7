/*
 * Pages through the images in the shared Bimp.tempSelectBitmap list, showing the current position
 * as "n/total" and letting the user delete the image on screen. The adapter reads that list
 * directly, so every removal is followed by notifyDataSetChanged, and POSITION_NONE makes the
 * pager rebuild its pages from the shortened list.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.bitmap.util.Bimp;

/**
 * 预览已选图片, 可删除当前这张
 */
public class GalleryFragment extends WelnotorBaseFragment {

	private ViewPager vp_gallery;
	private TextView tv_position;
	private GalleryAdapter adapter;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_gallery, null);
		vp_gallery = (ViewPager) view.findViewById(R.id.vp_gallery);
		tv_position = (TextView) view.findViewById(R.id.tv_position);
		adapter = new GalleryAdapter();
		vp_gallery.setAdapter(adapter);
		vp_gallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition();
			}
		});
		view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goback();
			}
		});
		view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Bimp.tempSelectBitmap.size() > 0) {
					// Removes the image at the pager's current index from the shared list, so
					// every other reader of Bimp.tempSelectBitmap sees the removal too.
					Bimp.tempSelectBitmap.remove(vp_gallery.getCurrentItem());
					adapter.notifyDataSetChanged();
					showPosition();
				}
				// Checked separately after the removal, so deleting the last image leaves the
				// screen; e.g. one image, deleted, size 0, goback.
				if (Bimp.tempSelectBitmap.size() == 0) {
					goback();
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shared list may have changed while the screen was away, so the pages and counter are
		// refreshed on every resume.
		adapter.notifyDataSetChanged();
		showPosition();
	}

	private void showPosition() {
		// The counter is 1-based; e.g. the first of three images shows "1/3".
		tv_position.setText((vp_gallery.getCurrentItem() + 1) + "/" + Bimp.tempSelectBitmap.size());
	}

	private class GalleryAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 删除后重建所有页
			return POSITION_NONE;
		}
	}
}
