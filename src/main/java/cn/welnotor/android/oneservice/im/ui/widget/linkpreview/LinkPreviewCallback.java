/*
 * Callback pair called before a link preview loads and once its result exists.
 */
package cn.welnotor.android.oneservice.im.ui.widget.linkpreview;

public interface LinkPreviewCallback {
	public void onPre ();
	public void onPos (SourceContent source, boolean isNull);
}
