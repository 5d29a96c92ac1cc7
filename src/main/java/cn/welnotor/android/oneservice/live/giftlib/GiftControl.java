/*
 * Queues gift beans and shows each one as a GiftShowView added to giftLayout, keeping the layout's
 * child count at or below maxGiftLayoutCount. loadGift appends to the FIFO waiting list and calls
 * showNext, which takes gifts from the list while there is room. Each banner's finish callback
 * removes that banner and calls showNext again, so a freed slot goes to the oldest waiting gift.
 * setGiftLayout must run before any gift can appear, and every call touches views, so all calls
 * belong on the main thread.
 */
package cn.welnotor.android.oneservice.live.giftlib;

import android.content.Context;
import android.widget.LinearLayout;

import cn.welnotor.android.oneservice.live.bean.GiftShowBean;
import cn.welnotor.android.oneservice.live.customview.GiftShowView;

import java.util.LinkedList;

/**
 * Shows the gifts sent in a live room as banners (GiftShowView) in a layout: at most
 * maxGiftLayoutCount at a time, the others wait in order and come in as banners leave.
 */
public class GiftControl {

    private final Context context;
    /**
     * Gifts not yet shown, oldest first; poll takes them from the head.
     */
    private final LinkedList<GiftShowBean> waiting = new LinkedList<GiftShowBean>();
    private LinearLayout giftLayout;
    private int maxGiftLayoutCount;
    private LiveGiftShowAnim custormAnim;

    public GiftControl(Context context) {
        this.context = context;
    }

    public GiftControl setGiftLayout(LinearLayout giftLayout, int maxGiftLayoutCount) {
        this.giftLayout = giftLayout;
        this.maxGiftLayoutCount = maxGiftLayoutCount;
        return this;
    }

    public GiftControl setCustormAnim(LiveGiftShowAnim custormAnim) {
        this.custormAnim = custormAnim;
        return this;
    }

    public void loadGift(GiftShowBean bean) {
        waiting.add(bean);
        showNext();
    }

    private void showNext() {
        // Without a layout, gifts stay queued and appear on the next loadGift after setGiftLayout.
        if (giftLayout == null) {
            return;
        }
        // The child count includes every child of giftLayout, not only banners. With a limit of 2
        // and three loads, two banners show and the third waits until one finishes; a limit of 0
        // shows nothing.
        while (!waiting.isEmpty() && giftLayout.getChildCount() < maxGiftLayoutCount) {
            GiftShowBean bean = waiting.poll();
            final GiftShowView view = new GiftShowView(context);
            giftLayout.addView(view);
            view.setGiftShow(bean.getGift(), bean.getUserInfo());
            if (custormAnim != null) {
                custormAnim.startAnim(view);
            }
            view.setOnViewFinish(new GiftShowView.OnViewFinish() {
                @Override
                public void onFinish() {
                    // Removing the banner first frees its slot, so the showNext that follows can
                    // fill it.
                    giftLayout.removeView(view);
                    showNext();
                }
            });
        }
    }
}
