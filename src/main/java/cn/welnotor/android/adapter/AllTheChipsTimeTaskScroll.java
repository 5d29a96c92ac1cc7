/*
 * Installs a chips adapter on a ListView, then nudges the list down by one pixel each time the
 * task runs, so repeated scheduling gives a slow continuous scroll.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.welnotor.android.entity.AlltheChips;

import java.util.List;
import java.util.TimerTask;

public class AllTheChipsTimeTaskScroll extends TimerTask {

	private ListView listView;
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			listView.smoothScrollBy(1, 0);
		}
	};

	public AllTheChipsTimeTaskScroll(Context context,ListView listView,List<AlltheChips> list) {
		this.listView = listView;
		listView.setAdapter(new AllTheChipsAdapter(context,list));
	}

	@Override
	public void run() {
		// run executes on the timer's thread, so the scroll is handed to the handler, which runs
		// it on the looper thread it was bound to when the task was built.
		Message message = handler.obtainMessage();
		handler.sendMessage(message);
	}

}
