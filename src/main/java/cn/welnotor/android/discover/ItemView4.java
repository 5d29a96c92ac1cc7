/*
 * Shows a titled list section from discover_item4. onData sets the title's left drawable, wires
 * the more text to open ActivitylawDataItem, and loads the given list into a vertical RecyclerView
 * through a HomeBigDataAdapter. The adapter and its LinearLayoutManager are attached once, on the
 * first call that brings a non-empty list, and are reused after that.
 */
package cn.welnotor.android.discover;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivitylawDataItem;
import cn.welnotor.android.view.MRecycleView;

import java.util.List;

public class ItemView4 extends LinearLayout  implements DiscoverFragment.Data{

    private TextView title;
    private TextView moreText;
    private View divider;
    private MRecycleView dataListRecyclerview;

    public ItemView4(Context context) {
        super(context);
        init(context);
    }

    public ItemView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.discover_item4, this);

        title =  findViewById(R.id.title);
        moreText =  findViewById(R.id.more_text);
        divider = findViewById(R.id.divider);
        dataListRecyclerview =  findViewById(R.id.data_list_recyclerview);
    }

    @Override
    public void onData(Object v) {

        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yellow_line_vertical,0,0,0);

        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),ActivitylawDataItem.class);
                getContext().startActivity(intent);
            }
        });

        List list = (List) v;

        // There are three cases. With no adapter and data present, one is built and filled. With
        // an adapter and data present, it is cleared and refilled. A null or empty list changes
        // nothing, so earlier rows stay visible: calls with [a, b] and then [] leave a and b
        // shown.
        if(dataListRecyclerview.getAdapter()==null && list!=null && list.size()>0){
            dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            HomeBigDataAdapter homeBigDataAdapter = new HomeBigDataAdapter(getContext());
            dataListRecyclerview.setAdapter(homeBigDataAdapter);
            homeBigDataAdapter.addAll(list);
        }else if(list!=null && list.size()>0){
            // The cast holds because the branch above sets the only adapter this class uses, a
            // HomeBigDataAdapter.
            HomeBigDataAdapter homeBigDataAdapter = (HomeBigDataAdapter) dataListRecyclerview.getAdapter();
            homeBigDataAdapter.clear();
            homeBigDataAdapter.addAll(list);
        }

    }
}
