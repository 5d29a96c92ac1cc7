/*
 * Opens a full-screen, zoomable preview of the image whose path or URL arrives in the "imgPath"
 * extra. Glide loads it into a PhotoView and shows a placeholder drawable until it is ready, and
 * the back icon closes the screen.
 */
package cn.welnotor.android.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.bitmap.zoom.util.PhotoView;

public class ImageViewPreview extends BaseActivity {

    private PhotoView imgPreview;
    private String path;
    private ImageView mBack;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is attached, which is why this
        // comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_imageview_preview);
        initView();
    }

    private void initView() {
        path = getIntent().getStringExtra("imgPath");
        mBack = (ImageView) findViewById(R.id.imgview_back);
        imgPreview = (PhotoView) findViewById(R.id.ip_image_preview);
        // Glide is bound to this activity, so the load follows the activity's lifecycle.
        GlideApp.with(this)
                .load(path)
                .placeholder(R.drawable.jiazaishibai_xh)
                .into(imgPreview);
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ImageViewPreview.this.finish();
            }
        });
    }
}
