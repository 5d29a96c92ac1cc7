/*
 * Callback that receives a downloaded Bitmap along with the ImageView it is for and its URL.
 */
package cn.welnotor.android.oneservice.im.ui.widget.linkpreview;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface DowloadImageCallback {
	public void onLoaded(ImageView image, Bitmap bitmap, String url);

}
