/*
 * Inflates discover_item1 and shows the list passed to onData in a non-scrolling grid through one
 * reused LiveListAdapter. Tapping the more text opens AllVideoShowListActivity. All three
 * constructors run init, so the child views are found before onData can be called.
 */
package cn.welnotor.android.discover;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.bitmap.util.NoScrollGridView;
import cn.welnotor.android.oneservice.live.adapter.LiveListAdapter;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;

import java.util.List;

public class ItemView1 extends LinearLayout implements DiscoverFragment.Data {

    private TextView moreTextLive;
    private NoScrollGridView scrollGridView;

    public ItemView1(Context context) {
        super(context);
        init(context);
    }

    public ItemView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.discover_item1, this);

        moreTextLive =  findViewById(R.id.more_text_live);
        scrollGridView =  findViewById(R.id.gridView);

    }

    @Override
    public void onData(Object v) {
        // The adapter is created on the first onData call and then kept, so later calls refill the
        // same instance.
        if(scrollGridView.getAdapter()==null){
            scrollGridView.setAdapter(new LiveListAdapter(getContext()));
        }

        // The argument must be a List, or this cast throws ClassCastException. Clearing before
        // addAll means the grid shows only the latest list, and the notify call redraws it.
        List dataBeanList = (List) v;
        ((LiveListAdapter)scrollGridView.getAdapter()).clear();
        ((LiveListAdapter)scrollGridView.getAdapter()).addAll(dataBeanList);
        ((LiveListAdapter)scrollGridView.getAdapter()).notifyDataSetChanged();

        // This runs on every onData call, and each new listener replaces the previous one, so a
        // tap still starts one activity.
        moreTextLive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), AllVideoShowListActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
}
