package cn.welnotor.android.oneservice.im.ui.widget.linkpreview;

/**
 * What a link preview found for a url; handed to LinkPreviewCallback.onPos.
 */
public class SourceContent {
}
