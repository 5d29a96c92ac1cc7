/*
 * Shows a short preview of one lawyer's live videos inside an embedded HomeLiveListLayout, with a
 * more button that opens LawyerLiveListActivity for that lawyer. setData installs the grid
 * adapter, sets the visibility of the whole section and of the more controls, and passes at most
 * two items to the grid.
 */
package cn.welnotor.android.oneservice.live.layout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.live.act.LawyerLiveListActivity;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;

import java.util.List;

public class LawyerLiveListLayout extends LinearLayout {
    private Context context;
    private View root;
    private HomeLiveListLayout h_live_list;
    public LawyerLiveListLayout(Context context) {
        super(context);
        init(context);
    }


    public LawyerLiveListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    //初始化
    private void init(Context context) {
        this.context=context;
        this.root= LayoutInflater.from(context).inflate(R.layout.lawyer_live_list_lyout,this);
        h_live_list = root.findViewById(R.id.h_live_list);

    }

    public void setData(List datas,final long lawyerId){
        // A null list returns before touching the adapter or visibility, while an empty list hides
        // the whole section.
        if(datas == null){
            return;
        }
        h_live_list.initAdapter( 1,true,lawyerId);
        findViewById(R.id.law_more_click).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LawyerLiveListActivity.class);
                intent.putExtra("lawyerId",lawyerId);
                context.startActivity(intent);
            }
        });
        if(datas !=null && !datas.isEmpty()){
            setVisibility(VISIBLE);
            List<LiveVideoBean> subList = null;
            // At most two items are shown. Five items show the first two with the more button
            // visible; one or two items show all of them with the button hidden. subList is a view
            // backed by datas.
            if(datas.size() <=2){
                subList = datas;
                findViewById(R.id.law_more_click).setVisibility(GONE);
            }else{
                subList = datas.subList(0,2);
                findViewById(R.id.law_more_click).setVisibility(VISIBLE);
            }
            // The more_text view appears only when there is exactly one item.
            if(datas.size() ==1){
                findViewById(R.id.more_text).setVisibility(VISIBLE);
            }else{
                findViewById(R.id.more_text).setVisibility(GONE);
            }
            h_live_list.reFreshData(subList);
        }else{
            setVisibility(GONE);
        }
    }

}
