/*
 * Shows gift notices during a live show. The constructor registers this layout's Handler with
 * LiveKit, and onDetachedFromWindow removes it. Each message with what equal to 2 carries a
 * GiftShowBean that becomes a new GiftShowView. At most two such views are shown at once, and each
 * removes itself when it reports that it has finished.
 */
package cn.welnotor.android.oneservice.live.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.live.bean.GiftShowBean;
import cn.welnotor.android.oneservice.live.customview.GiftShowView;
import cn.welnotor.android.oneservice.live.utils.LiveKit;

public class LiveGiftShowLayout extends LinearLayout implements Handler.Callback {

    private View root;
    private LinearLayout live_root;
    private Context context;
    /**
     * The Handler uses this layout as its callback and runs on the looper of the thread that built
     * the view.
     */
    private Handler handler = new Handler(this);

    public LiveGiftShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering first stops LiveKit from delivering gifts to a layout that is no longer on
        // screen.
        LiveKit.removeEventHandler(handler);
        super.onDetachedFromWindow();

    }

    private void initView(Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.live_gift_show_layout, this);
        live_root = root.findViewById(R.id.live_root);
        LiveKit.addEventHandler(handler);
    }

    /**
     * 设置礼物显示
     */
    private void setGiftShow(GiftShowBean bean) {

        // A gift that arrives while two views are already showing is dropped, not queued.
        if (live_root.getChildCount() < 2) {

            final GiftShowView view = new GiftShowView(context);
            live_root.addView(view);
            view.setGiftShow(bean.getGift(), bean.getUserInfo());

            view.setOnViewFinish(new GiftShowView.OnViewFinish() {
                @Override
                public void onFinish() {
                    // Removing the finished view frees a slot, so the next gift can be shown.
                    live_root.removeView(view);
                }
            });

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2) {
            GiftShowBean showBean = (GiftShowBean) msg.obj;
            setGiftShow(showBean);
        }
        // Returning false lets Handler call its own handleMessage, which does nothing here.
        return false;
    }
}
