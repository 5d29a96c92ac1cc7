/*
 * Renders one comment. The constructors inflate the comment layout and cache its views, and
 * setData writes the text fields and loads the author's avatar through Universal Image Loader. The
 * loading listener crops a loaded bitmap to a square before showing it. It falls back to the
 * default avatar when loading fails or is cancelled.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Comment;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.httputil.CommonUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rennevan.applib.view.CircularImageView;

public class CommentItemView extends LinearLayout {
    private View view = null;
    private TextView tv_content;
    private TextView tv_date;
    private TextView tv_louceng;
    private TextView tv_name;
    private CircularImageView img;

    public CommentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_comment_item,this);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_louceng = (TextView) view.findViewById(R.id.tv_louceng);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        img = (CircularImageView) view.findViewById(R.id.img);
    }
    public void setData(Comment comment){
        tv_content.setText(comment.getContent());
        // The date is formatted by CommonUtil from the creation time; the other fields are shown
        // as returned.
        tv_date.setText(CommonUtil.getFormatDate1(comment.getCreatTime()));
        tv_louceng.setText(comment.getLouceng());
        tv_name.setText(comment.getUserName());

        // A null or empty user image is merged as an empty path. The display options carry the
        // same default avatar that the failure and cancel callbacks restore.
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(comment.getUserImage())?"":comment.getUserImage()), img,ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang),new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if(img != null){
                    img.setImageResource(R.drawable.moren_touxiang);
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if(bitmap!=null){
                    if(img != null){
                        // The sign of height minus width picks the crop; a difference of zero
                        // means the bitmap is already square and is shown as is.
                        int diff= bitmap.getHeight()-bitmap.getWidth();
                        if(diff==0){
                            img.setImageBitmap(bitmap);
                        }else{
                            Bitmap bitmapNew=null;
                            // A bitmap taller than wide is cut to a width-sized square starting at
                            // 35/55 of the extra height. For example, 100x155 gives an offset of
                            // 55*35/55 = 35, keeping rows 35 to 134.
                            if(diff> 0){
                                bitmapNew=Bitmap.createBitmap(bitmap,0, (bitmap.getHeight()- bitmap.getWidth())*35/55,bitmap.getWidth(), bitmap.getWidth());
                            }else{
                                // A bitmap wider than tall is cut to a height-sized square centred
                                // horizontally. For example, 200x100 gives an offset of 50,
                                // keeping columns 50 to 149.
                                bitmapNew=Bitmap.createBitmap(bitmap,(bitmap.getWidth()-bitmap.getHeight())/2,0, bitmap.getHeight(), bitmap.getHeight());
                            }
                            img.setImageBitmap(bitmapNew);
                        }
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                // Cancelled loads get the same default avatar as failed loads.
                if(img != null){
                    img.setImageResource(R.drawable.moren_touxiang);
                }
            }
        });
    }
}
