/*
 * An image tile that loads imgurl through GlideApp and, when tapped, opens ActivityBigDataDetails
 * with mpath as the "showPath" extra. Only the three-argument constructor sets the url and path.
 * The XML constructors run init with both left null.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;

public class BigDataimg2 extends LinearLayout {

    private Context mcontext;
    private String mpath;
    private String imgurl;
    private ImageView bigdataoneimg;
    private LayoutInflater infalter;
    private View rootview;

    public BigDataimg2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigDataimg2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Both fields are assigned before init, because init loads imgurl immediately and the click
     * listener sends mpath.
     */
    public BigDataimg2(Context context, String url, String path) {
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
        // The moren_touxiang drawable is shown while the load is pending.
        GlideApp.with(this).load(imgurl).placeholder(R.drawable.moren_touxiang).into(bigdataoneimg);
        rootview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mcontext, ActivityBigDataDetails.class);
                intent.putExtra("showPath",mpath);
                mcontext.startActivity(intent);
            }
        });
    }
}
