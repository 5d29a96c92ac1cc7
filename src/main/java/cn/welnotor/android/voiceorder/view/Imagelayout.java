/*
 * Inflates a two-image layout into this LinearLayout and loads two URLs into it through GlideApp,
 * the first over a default drawable and the second over a transparent placeholder and error image.
 * Only the three-argument constructor supplies URLs; every constructor funnels into init, which
 * starts the loading immediately.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;

public class Imagelayout extends LinearLayout {

    private View view;
    private ImageView image1;
    private ImageView image2;
    private String url;
    private String url2;
    private Context context;
    public Imagelayout(Context context) {
        super(context);
        init(context);
    }

    public Imagelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * The URLs are stored before init runs because init reads url and url2 to start both loads;
     * the other constructors leave them null.
     */
    public Imagelayout(Context context,String url1,String url2){
        super(context);
        this.url = url1;
        this.url2 = url2;
        init(context);
    }



    private void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.image_layout, this);
        image1 = (ImageView) view.findViewById(R.id.image1);
        image2 = (ImageView) view.findViewById(R.id.image2);
        GlideApp.with(context).load(url).placeholder(R.drawable.morenyemian3).into(image1);
        GlideApp.with(context).load(url2).placeholder(new ColorDrawable(Color.TRANSPARENT)).error(new ColorDrawable(Color.TRANSPARENT)).into(image2);

        image1.setScaleType(ImageView.ScaleType.FIT_XY);
        // image1 is made to fill its parent in both directions, so with FIT_XY it stretches over
        // the whole area regardless of aspect ratio.
        image1.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        image2.setScaleType(ImageView.ScaleType.FIT_XY);

    }



}
