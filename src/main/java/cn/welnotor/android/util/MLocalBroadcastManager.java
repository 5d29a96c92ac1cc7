/*
 * Delivers key-based in-process signals to registered BroadcastReceivers on the main thread.
 * sendBroadcast posts the key to a main-looper Handler, which marks the key as sent and calls
 * onReceive with a null Intent on every receiver listed for it. Because the sent mark is kept, a
 * receiver registered later for that key is called at once, so each key behaves like a sticky
 * event.
 */
package cn.welnotor.android.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MLocalBroadcastManager {
    private static MLocalBroadcastManager mInstance;
    private final Context mAppContext;
    /**
     * Receivers per key. A key's list is created on its first registration.
     */
    private Map<String, ArrayList<BroadcastReceiver>> map = new HashMap<String, ArrayList<BroadcastReceiver>>();
    /**
     * Keys that have been delivered at least once. Entries are only ever added, never removed.
     */
    private Map<String, Boolean> mapIsSent = new HashMap<String, Boolean>();
    private final Handler mHandler;

    @SuppressLint("HandlerLeak")
    private MLocalBroadcastManager(Context context) {
        this.mAppContext = context;
        this.mHandler = new Handler(context.getMainLooper()){
            public void handleMessage(Message msg){
                if(msg!=null && msg.obj!=null){
                    String key = msg.obj.toString();
                    mapIsSent.put(key, true);
                    ArrayList<BroadcastReceiver> list = map.get(key);
                    if(list!=null){
                        for (BroadcastReceiver broadcastReceiver : list) {
                            broadcastReceiver
                                    .onReceive(context, null);
                        }
                    }
                }
            }
        };
    }


    public static MLocalBroadcastManager getInstance(Context context) {
        if (mInstance == null) {
            // Stores the application context rather than the caller's context.
            mInstance = new MLocalBroadcastManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * 清空所有的key
     */
    public void removeAllKey(){
        // Empties each receiver list but keeps the keys and the sent marks, so registering again
        // for an already sent key still fires immediately.
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            ArrayList<BroadcastReceiver> list = map.get(key);
            list.clear();
        }
    }
    public void registerReceiver(BroadcastReceiver broadcastReceiver){
        registerReceiver("default", broadcastReceiver);
    }

    public void registerReceiver(String key, BroadcastReceiver broadcastReceiver) {
        ArrayList<BroadcastReceiver> list = map.get(key);
        if(list==null){
            list = new ArrayList<>();
        }
        list.add(broadcastReceiver);
        map.put(key, list);
        // 如果信息已经发送，立马调用
        if(mapIsSent.get(key)!=null){
            // This immediate call runs on the registering thread, while posted deliveries run on
            // the main looper.
            broadcastReceiver.onReceive(this.mAppContext, null);
        }
    }


    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        // Removes the receiver from every key it was registered under.
        for (ArrayList<BroadcastReceiver> list : map.values()) {
            list.remove(broadcastReceiver);
        }
    }


    public void sendBroadcast() {
        sendBroadcast("default");
    }

    public void sendBroadcast(String key) {
        Message msg = Message.obtain();
        msg.obj = key;
        this.mHandler.sendMessage(msg);
    }

}
