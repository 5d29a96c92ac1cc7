/*
 * Shows a share panel with six share targets and a cancel button. onCreateView inflates the
 * layout, caches the target views, makes a tap on the background dismiss the popup, and sets the
 * content width from the orientation. setOnClick uses those cached views, so it must be called
 * after the view has been created; it gives all six targets one caller listener, while cancel
 * always just dismisses.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.util.DensityUtil;

public class ShareCommonPopup extends CommonPopup {

    private LinearLayout ll_content;
    private TextView tv_friendnet, tv_weixin, tv_qq, tv_qqzone, tv_sina, tv_copylink;
    private Context context;
    private Button btn_cancel;

    /**
     * Uses the default size of CommonPopup.
     */
    public ShareCommonPopup(Context c) {
        super(c);
        context = c;
    }

    /**
     * 底部弹出框，宽度占满屏幕
     *
     * @param c
     * @param isBottom
     */
    public ShareCommonPopup(Context c, boolean isBottom) {
        // Passes the screen width from DensityUtil and a height of 0 to CommonPopup; how 0 is
        // treated is up to CommonPopup.
        super(c, DensityUtil.getWidthPixels(c), 0);
        context = c;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.share_show_layout_pop, null);
        view.findViewById(R.id.bg_view).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        tv_friendnet = (TextView) view.findViewById(R.id.tv_friendnet);

        tv_weixin = (TextView) view.findViewById(R.id.tv_weixin);
        tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        tv_qqzone = (TextView) view.findViewById(R.id.tv_qqzone);
        tv_sina = (TextView) view.findViewById(R.id.tv_sina);
        tv_copylink = (TextView) view.findViewById(R.id.tv_copylink);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        //设置宽度，支持横竖屏切换
        ViewGroup.LayoutParams layoutParames = ll_content.getLayoutParams();
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParames.width = DensityUtil.getHeightPixels(getContext());
        } else {
            layoutParames.width = DensityUtil.getWidthPixels(getContext());
        }
        ll_content.setLayoutParams(layoutParames);
        return view;
    }


    /**
     * One listener serves all six targets, so the caller must tell them apart by the clicked
     * view's id.
     */
    public void setOnClick(View.OnClickListener viewClick) {
        tv_friendnet.setOnClickListener(viewClick);
        tv_weixin.setOnClickListener(viewClick);
        tv_qq.setOnClickListener(viewClick);
        tv_qqzone.setOnClickListener(viewClick);
        tv_sina.setOnClickListener(viewClick);
        tv_copylink.setOnClickListener(viewClick);
        // Cancel gets its own listener and is never reported to the caller.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
