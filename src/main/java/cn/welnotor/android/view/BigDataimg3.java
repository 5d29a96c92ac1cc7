/*
 * An image tile that loads imgurl through Universal Image Loader and, when tapped, opens
 * ActivityBigDataDetails with mpath as the "showPath" extra. Only the three-argument constructor
 * sets the url and path. The XML constructors run init with both left null.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;
import cn.welnotor.android.util.ImageUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BigDataimg3 extends LinearLayout {

    private Context mcontext;
    private String mpath;
    private String imgurl;
    private ImageView bigdataoneimg;
    private LayoutInflater infalter;
    private View rootview;

    public BigDataimg3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigDataimg3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Both fields are assigned before init, because init calls displayImage with imgurl
     * immediately.
     */
    public BigDataimg3(Context context, String url, String path) {
        super(context);
        imgurl = url;
        mpath=path;
        init(context);
    }

    public void init(Context context) {
        mcontext = context;
        infalter = LayoutInflater.from(context);
        rootview = infalter.inflate(R.layout.bigdataoneimg, this);
        bigdataoneimg = (ImageView) rootview.findViewById(R.id.bigdataoneimg);
        // The display options come from ImageUtil and are built from R.drawable.moren_touxiang.
        ImageLoader.getInstance().displayImage(imgurl,bigdataoneimg, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        rootview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mcontext, ActivityBigDataDetails.class);
                // mpath is read when the click happens, and is null for tiles created from XML.
                intent.putExtra("showPath",mpath);
                mcontext.startActivity(intent);
            }
        });
    }
}
