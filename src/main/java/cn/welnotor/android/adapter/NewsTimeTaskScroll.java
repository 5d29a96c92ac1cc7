/*
 * Auto-scrolls a list slowly. Each timer tick posts a message, and the handler scrolls the list by
 * one dip converted to pixels. The constructor installs a HotNewsAdapter over the given items.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.util.httputil.CommonUtil;

import java.util.List;
import java.util.TimerTask;

public class NewsTimeTaskScroll extends TimerTask{

    private ListView listView;
    private Context mContext;
    /**
     * The no-argument Handler binds to the creating thread's looper, so the task must be built on
     * a looper thread, normally the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            listView.smoothScrollBy(CommonUtil.dip2px(mContext, 1), 0);
        };
    };
    public NewsTimeTaskScroll(Context mContext,ListView listView,List<CollectorMobi> list){
        this.listView = listView;
        this.mContext = mContext;
        listView.setAdapter(new HotNewsAdapter(mContext, list));
    }

    @Override
    public void run() {
        Message message = handler.obtainMessage();
        handler.sendMessage(message);
    }
}
