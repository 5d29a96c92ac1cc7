/*
 * A horizontal strip of selectable category tabs inside a HorizontalScrollView. setData, setData2
 * and setDataSeach all pass a list to initOrderTitle, which rebuilds one TextView per
 * ContractCategoreEntity, tags each with its index and highlights the first. A tap or a call to
 * setSelect runs moveView, which restyles every tab and scrolls the chosen one toward the centre
 * of the screen. The index, entity and view are then reported to the listener set through
 * setFinishListener. textViews and categories stay aligned by index, because the optional divider
 * is added only to the layout.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ContractCategoreEntity;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ListSelectHorView extends LinearLayout {

    private Context mContext;
    private LinearLayout title_one_rg;
    private HorizontalScrollView title_hsv;
    /**
     * The last index chosen through setSelect; it starts at -1, so the first call proceeds
     * whenever tabs exist. Taps on tabs do not update it.
     */
    private int pos =-1;
    private List<TextView> textViews = new ArrayList<>();
    private SelectItemLestener<ContractCategoreEntity> listener;
    private List<ContractCategoreEntity> categories;

    public ListSelectHorView(Context context) {
        super(context);
        initView(context);
    }
    public ListSelectHorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListSelectHorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ListSelectHorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.popup_list_view_hor, this);
        title_one_rg = rootView.findViewById(R.id.title_one_rg);
        title_hsv = rootView.findViewById(R.id.title_hsv);
    }

    public void setDataSeach(List<ContractCategoreEntity> dBeans){
        //在首位加入“全部搜索结果”，数量为各分类之和
        ContractCategoreEntity allCategory = new ContractCategoreEntity();
        allCategory.setClassificationName("全部搜索结果");
        int count=0;
        for (int i =0;i<dBeans.size();i++){
             count = count + dBeans.get(i).getCount();
        }
        allCategory.setCount(count);
        allCategory.setId(0L);
        // Inserts into the caller's own list, so the caller also sees the extra first entry and
        // every original index moves up by one.
        dBeans.add(0,allCategory);
        initOrderTitle(dBeans,true);

    }

    public void setFinishListener(SelectItemLestener<ContractCategoreEntity> listener) {
        this.listener = listener;
    }

    public void setSelect(final int pos) {
        // Does nothing if no tabs have been built yet or if this index is already the selected
        // one.
        if(textViews.size()<=0)
            return;
        if(this.pos == pos)
            return;

        // Posting queues the work behind any pending layout, so moveView reads measured left and
        // width values.
        title_hsv.post(new Runnable() {
            @Override
            public void run() {
                try{
                    moveView(pos);
                    // The tag maps the tab back to its category; a missing listener or a bad index
                    // is caught and printed, and pos then stays unchanged.
                    listener.onItemClick(pos,categories.get((Integer) textViews.get(pos).getTag()),textViews.get(pos));
                    ListSelectHorView.this.pos = pos;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Index of the tab that gets a divider drawn before it, with -1 meaning no divider; setData2
     * sets it to the size of the first group.
     */
    private int horPos = -1;
    private void initOrderTitle(final List<ContractCategoreEntity> d,boolean isSeach) {
        textViews.clear();
        this.categories = d;
        // Removes the old tabs and divider before rebuilding, so each call replaces the whole
        // strip.
        title_one_rg.removeAllViews();
        for (int i = 0; i < d.size(); i++) {

            if (i==horPos){

                // The divider is 2 px wide with a 3 dp margin at top and bottom; it goes into the
                // layout but not into textViews, so tab indices do not shift.
                View lineView = new View(mContext);
                LinearLayout.LayoutParams layoutParamsside = new LinearLayout.LayoutParams(2,ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParamsside.setMargins(0, DensityUtil.dp2px(mContext, 3),
                        0, DensityUtil.dp2px(mContext, 3));
                lineView.setLayoutParams(layoutParamsside);
                Drawable drawablex = mContext.getResources().getDrawable(R.color.register_line);
                lineView.setBackground(drawablex);
                title_one_rg.addView(lineView);
            }
            final TextView tv = new TextView(mContext);
            tv.setTextSize(13);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil.dp2px(mContext, 7), 0,
                    DensityUtil.dp2px(mContext, 7), 0);
            tv.setPadding(DensityUtil.dp2px(mContext, 7), DensityUtil.dp2px(mContext, 7),
                    DensityUtil.dp2px(mContext, 7), DensityUtil.dp2px(mContext, 7));
            tv.setLayoutParams(layoutParams);

            // In search mode the count is added to the label, for example name(5).
            if(isSeach){
                tv.setText(d.get(i).getClassificationName()+"("+d.get(i).getCount()+")");
            }else {
                tv.setText(d.get(i).getClassificationName());
            }
            // The first tab starts with the same selected style that moveView applies, so a newly
            // built strip shows index 0 as chosen.
            if(i == 0){
                tv.setTextColor(Color.parseColor("#38adff"));
                Drawable drawable = getResources().getDrawable(R.drawable.alltimechartgray);
                tv.setBackground(drawable);
            }else {
                tv.setTextColor(Color.parseColor("#333333"));
                Drawable drawable = getResources().getDrawable(R.color.white);
                tv.setBackground(drawable);
            }
            textViews.add(tv);
            title_one_rg.addView(tv);
            // The tag is the index into both d and textViews; the click handler and setSelect read
            // it back.
            tv.setTag(i);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveView((Integer) v.getTag());
                    // A tap only works after setFinishListener has set a listener.
                    listener.onItemClick((Integer) v.getTag(),d.get((Integer) v.getTag()),tv);
                }
            });
        }

    }


    public String radioTextView(int pos){
        String  s = "";
        // Returns empty text for any index at or beyond the number of tabs.
        if(pos+1 <= textViews.size()){
            s = textViews.get(pos).getText().toString();
        }
        return s;
    }
    private void moveView(int pos) {
        for (int i = 0; i < textViews.size(); i++) {
            if (pos == i) {
                textViews.get(pos).setTextColor(Color.parseColor("#38adff"));
                Drawable drawable = getResources().getDrawable(R.drawable.alltimechartgray);
                textViews.get(pos).setBackground(drawable);
            } else {
                textViews.get(i).setTextColor(Color.parseColor("#333333"));
                Drawable drawable = getResources().getDrawable(R.color.white);
                textViews.get(i).setBackground(drawable);
            }
        }
        // Centres the tab using the display width. For example, a 1080 px screen and a 200 px tab
        // at left 900 give wid 440 and a scroll of 460, which puts the tab at 440 to 640 when the
        // strip starts at the left edge of the screen. The scroll view clamps negative targets for
        // early tabs.
        int wid = (getResources().getDisplayMetrics().widthPixels - textViews.get(pos).getWidth()) / 2;
        int distance = textViews.get(pos).getLeft() - wid;
        title_hsv.smoothScrollTo(distance, 0);
    }

    public void setData(List<ContractCategoreEntity> dBeans) {
            initOrderTitle(dBeans,false);
    }

    /**
     * Joins only the first two groups, so dBeans must hold at least two. For example, groups of 3
     * and 4 give 7 tabs with horPos 3, which places the divider before the fourth tab.
     */
    public void setData2(List<List<ContractCategoreEntity>> dBeans) {
            List<ContractCategoreEntity> list= new ArrayList<>();
            list.addAll(dBeans.get(0));
            horPos = dBeans.get(0).size();
            list.addAll(dBeans.get(1));
            initOrderTitle(list,false);
    }




}
