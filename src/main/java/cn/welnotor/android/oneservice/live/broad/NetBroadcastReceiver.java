/*
 * Maps each connectivity broadcast to a state code and passes it to the NetEvent given by
 * setNetEvent; without a listener it does nothing.
 */
package cn.welnotor.android.oneservice.live.broad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.welnotor.android.oneservice.live.inf.NetEvent;

/**
 * Tells the live screen of each change of the network: 1 Wi-Fi, 0 mobile data, -1 no network.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetEvent netEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || netEvent == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Starting at -1 means a missing manager, no active network, one still connecting, or a
        // connected type other than Wi-Fi or mobile all report -1.
        int netState = -1;
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netState = 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                netState = 0;
            }
        }
        netEvent.onNetChange(netState);
    }
}
