/*
 * Full-screen viewer that pages through a list of image addresses under a "current/total" title.
 * invoke packs the list and start index into the Intent, and onCreate hands the list to
 * ContractImagerViewPagerActivity's pager adapter and opens it at that index.
 */
package cn.welnotor.android.imgbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.ContractImagerViewPagerActivity;

import java.util.ArrayList;

/**
 * 图片浏览: 左右滑动查看一组图片, 从指定的那张开始
 */
public class ImagePagerActivity extends BaseActivity {

	private static final String EXTRA_IMAGES = "images";
	private static final String EXTRA_POSITION = "position";

	public static void invoke(int position, ArrayList<String> images, Context context) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putStringArrayListExtra(EXTRA_IMAGES, images);
		intent.putExtra(EXTRA_POSITION, position);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
		// flag is added only in that case.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract_imager_view_pager);
		final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
		// With no position extra the viewer opens at the first image.
		int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
		final TextView titleText = (TextView) findViewById(R.id.title);
		findViewById(R.id.toolbar_import_navigation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		ViewPager viewPager = (ViewPager) findViewById(R.id.image_viewpager);
		viewPager.setAdapter(new ContractImagerViewPagerActivity.ViewpagerAdapter(getSupportFragmentManager(), images));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The title is 1-based; e.g. page index 2 of 5 shows "3/5".
				titleText.setText(String.format("%s/%s", position + 1, images.size()));
			}
		});
		viewPager.setCurrentItem(position);
		// Set directly as well, because opening at index 0 selects no new page and so fires no
		// onPageSelected.
		titleText.setText(String.format("%s/%s", position + 1, images.size()));
	}
}
