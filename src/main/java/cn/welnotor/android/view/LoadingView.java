/*
 * A loading indicator: init inflates the loading layout and obtains one rotate animation from
 * UICommon, which every show call reuses. show resets the message to the default loading text,
 * makes the icon container visible and starts the icon animating. setToast replaces the message,
 * so call it after show, which would overwrite it. goneIcon hides the icon container until the
 * next show.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

import com.rennevan.applib.common.UICommon;

public class LoadingView extends LinearLayout {
    private LayoutInflater inflater;
    private View rootView;

    private Context mContext;
    private ImageView iv_icon;
    private RotateAnimation anim;
    private TextView tv_jiazai;
    private RelativeLayout rl_icon;

    public LoadingView(Context context,
                       AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LoadingView(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        mContext = context;

        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_law_anim, this);
        anim = UICommon.getRotateAnimationForLoop(mContext);
        iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
        tv_jiazai = (TextView) rootView.findViewById(R.id.tv_jiazai);
        rl_icon = (RelativeLayout) rootView.findViewById(R.id.rl_icon);

    }

    public void setToast(String string) {
        tv_jiazai.setText(string);
    }

    public void goneIcon() {
        rl_icon.setVisibility(View.GONE);
    }

    public void show() {
        tv_jiazai.setText("努力加载中...");
        rl_icon.setVisibility(View.VISIBLE);
        iv_icon.startAnimation(anim);
    }

    /**
     * Clearing the animation leaves the icon container visible and the text unchanged; nothing
     * here hides the icon container or this view.
     */
    public void dismms() {
        iv_icon.clearAnimation();


    }
}
