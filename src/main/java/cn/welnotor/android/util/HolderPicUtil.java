/*
 * Keeps one avatar placeholder Drawable for the whole app, loaded the first time it is asked for.
 */
package cn.welnotor.android.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;

/**
 * 头像加载前的占位图, 全应用共用一份
 */
public class HolderPicUtil {
    private static HolderPicUtil instance;
    private Drawable holderPic;

    /**
     * Synchronized, so two threads calling this together still get the same instance.
     */
    public static synchronized HolderPicUtil getInstance() {
        if (instance == null) {
            instance = new HolderPicUtil();
        }
        return instance;
    }

    public Drawable getHolderPic() {
        if (holderPic == null) {
            // The resource is loaded once, and the same Drawable object is returned to every
            // caller after that.
            holderPic = ContextCompat.getDrawable(CustomApplication.getAppContext(), R.drawable.moren_touxiang);
        }
        return holderPic;
    }
}
