/*
 * Turns each banner's picture path into a full address on the static host. It passes these, with
 * adsId and the dot settings, to the inherited start of NewsAdGallery.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.BannerHomeByBoss;

import java.util.List;

/**
 * Endless banner of the home page's pictures from the platform (NewsAdGallery without titles or
 * links): the dots in ovalLayout follow the selected picture.
 */
public class HomeBannerFromBossGallery extends NewsAdGallery {

    public HomeBannerFromBossGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeBannerFromBossGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerFromBossGallery(Context context) {
        super(context);
    }

    /**
     * adsId holds a placeholder picture per banner (0 for none); autoScroll lets the timer turn the
     * pictures every switchTime ms.
     */
    public void start(Context context, List<BannerHomeByBoss> ads, int[] adsId, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId, boolean autoScroll) {
        String[] uris = new String[ads.size()];
        // One address per banner in the same order, so index i still matches adsId[i].
        for (int i = 0; i < ads.size(); i++) {
            // Plain concatenation without getMergedURL, so the path joins the host exactly as
            // getPicUrl returns it.
            uris[i] = UrlConstant.BASE_DOMAIN_NAME_U_STATIC + ads.get(i).getPicUrl();
        }
        // Set before the inherited start is called, because that call takes no autoScroll
        // argument.
        this.autoScroll = autoScroll;
        start(context, uris, adsId, null, null, null, null, switchTime, null, ovalLayout, focusedId, normalId, 0);
    }
}
