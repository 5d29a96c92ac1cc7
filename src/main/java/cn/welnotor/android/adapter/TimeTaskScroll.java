/*
 * Scrolls a ListView by one dp each time a Timer fires this task; the constructor first installs
 * an adapter over the given list.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.util.httputil.CommonUtil;

import java.util.List;
import java.util.TimerTask;

public class TimeTaskScroll extends TimerTask {
    private ListView listView;
    private Context mContext;

    public TimeTaskScroll(Context context, ListView  listView,
                          List<SearchLawyerResult> list) {

        this.listView = listView;
        this.mContext = context;
        listView.setAdapter(new ListAdapter(context, list));
    }

    /**
     * A no-argument Handler binds to the creating thread's Looper, so this object must be built on
     * the UI thread for the scroll to run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            listView.smoothScrollBy(CommonUtil.dip2px(mContext,1), 0);

        }
    };

    @Override
    public void run() {
        // run executes on the Timer thread and only posts a message, which keeps the ListView from
        // being touched off the UI thread.
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }
}
