/*
 * Keeps one app-wide registry on top of LocalBroadcastManager. Each registered receiver is
 * recorded under its action, so destroy can later unregister every receiver of that action without
 * the caller holding the references. Broadcasts stay inside the process and carry only the action,
 * with no extras.
 */
package cn.welnotor.android.oneservice.im.server.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内广播: 按 action 注册、注销接收者和发送
 */
public class BroadcastManager {
    /**
     * Created once, so later getInstance calls ignore their context argument.
     */
    private static BroadcastManager instance;
    private final LocalBroadcastManager localBroadcastManager;
    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<String, List<BroadcastReceiver>>();

    private BroadcastManager(Context context) {
        // Taking the application context keeps the singleton from holding on to an activity.
        localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    public synchronized void addAction(String action, BroadcastReceiver receiver) {
        // Each call both registers and records the receiver, so adding the same receiver twice
        // records it twice.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(action));
        List<BroadcastReceiver> list = receivers.get(action);
        if (list == null) {
            list = new ArrayList<BroadcastReceiver>();
            receivers.put(action, list);
        }
        list.add(receiver);
    }

    /**
     * 注销这个 action 的全部接收者
     */
    public synchronized void destroy(String action) {
        // The list is removed from the map first, so a second destroy for the same action finds
        // nothing and does nothing.
        List<BroadcastReceiver> list = receivers.remove(action);
        if (list != null) {
            for (BroadcastReceiver receiver : list) {
                localBroadcastManager.unregisterReceiver(receiver);
            }
        }
    }

    /**
     * Not synchronized because it only sends an Intent and never touches the receiver map.
     */
    public void sendBroadcast(String action) {
        localBroadcastManager.sendBroadcast(new Intent(action));
    }
}
