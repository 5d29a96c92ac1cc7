/*
 * An image tile that loads imgurl through GlideApp and opens ActivityDataDetail when tapped,
 * passing id as the "dataId" extra. Only the three-argument constructor sets the url and id. The
 * XML constructors run init with imgurl null and id 0.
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
import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivityDataDetail;

public class BigDataimg1 extends LinearLayout {

    private Context mcontext;
    private String imgurl;
    private ImageView bigdataoneimg;
    private LayoutInflater infalter;
    private View rootview;
    private long id;

    public BigDataimg1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigDataimg1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The fields are assigned before init because init starts the image load with imgurl straight
     * away.
     */
    public BigDataimg1(Context context, String url, long id) {
        super(context);
        imgurl = url;
        this.id = id;
        init(context);
    }

    public void init(Context context) {
        mcontext = context;
        infalter = LayoutInflater.from(context);
        rootview = infalter.inflate(R.layout.bigdataoneimg, this);
        bigdataoneimg = (ImageView) rootview.findViewById(R.id.bigdataoneimg);
        // The jiazaishibai_xh drawable is shown while the load is pending.
        GlideApp.with(this).load(imgurl).placeholder(R.drawable.jiazaishibai_xh).into(bigdataoneimg);
        rootview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mcontext, ActivityDataDetail.class);
                // id is read when the click happens, not when the listener is created.
                intent.putExtra("dataId",id);
                mcontext.startActivity(intent);
            }
        });
    }
}
