/*
 * Adds a message entry to the chat extension panel: icon and title are given only when
 * SetCont.isLawyer is true and are null otherwise, and a click sends a "payMessage" broadcast
 * through BroadcastManager for a receiver to act on.
 */
package cn.welnotor.android.oneservice.im.message.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.im.SetCont;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class MyMessagePlugin implements IPluginModule {
    private Context mContext;

    @Override
    public Drawable obtainDrawable(Context context) {
        if(SetCont.isLawyer) {
            return context.getResources().getDrawable(R.drawable.icon_xinxi);
        }
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        if(SetCont.isLawyer) {
            return context.getString(R.string.rc_voip_message);
        }
        return null;
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        mContext = currentFragment.getActivity().getApplicationContext();

        BroadcastManager.getInstance(mContext).sendBroadcast("payMessage");

    }

    /**
     * Empty because the click starts no activity for a result.
     */
    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }
}
