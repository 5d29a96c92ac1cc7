/*
 * Shows one image full screen in a zoomable PhotoView: the path comes from the launching intent's
 * "imgPath" extra and is handed to the shared ImageLoader with options built from a drawable
 * resource, while tapping the back image closes the screen.
 */
package cn.welnotor.android.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.welnotor.android.R;
import cn.welnotor.android.bitmap.zoom.util.PhotoView;
import cn.welnotor.android.util.ImageUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageViewPreview2 extends BaseActivity{
	
	private PhotoView imgPreview;
	private Bitmap bitmap;
	private String path;
	private ImageView mBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_imageview_preview2);
		initView();
	}

	private void initView() {
		path=getIntent().getStringExtra("imgPath");
		mBack=(ImageView) findViewById(R.id.imgview_back);
		imgPreview=(PhotoView) findViewById(R.id.ip_image_preview);
		ImageLoader.getInstance().displayImage(path, imgPreview,ImageUtil.getDisplayImageOptions(R.drawable.jiazaishibai_xh));
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
