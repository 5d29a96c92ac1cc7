/*
 * Pops up a short list of fixed gift counts above an anchor view and reports which count was
 * picked. onCreateView builds the list and its adapter. setData fills the adapter from stringArray
 * and measures the content height. showUp uses that height to place the popup just above the
 * anchor. It then routes item clicks to the registered SelectItemLestener with the position and
 * count string. The calls must come in that order: view creation, then setData, then showUp.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.JavaBeanBaseAdapter;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.view.HomeListView;

public class LiveGiftCountPopup extends CommonPopup {

    private View view;
    private int popHeight;
    private HomeListView gift_count_lv;
    private GiftAdapter adapter;
    private SelectItemLestener<String> lestener;
    /**
     * Counts shown top to bottom; clicks index this array by position, so it must stay in the same
     * order setData adds it to the adapter.
     */
    private String[] stringArray = {"100","50","20","10","5","1"};

    public LiveGiftCountPopup(Context context){
        super(context,DensityUtil.dp2px(context, 80));
    }

    public void setSelectItemLestener(SelectItemLestener<String> lestener){
        this.lestener = lestener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {

        view  = inflater.inflate(R.layout.gift_count, null);
        gift_count_lv = (HomeListView) view.findViewById(R.id.gift_count_lv);

       adapter = new GiftAdapter(getContext());

        gift_count_lv.setAdapter(adapter);


        return view;
    }

    public void setData(){

        // Uses the adapter made in onCreateView, so that must have run first; clearing before
        // adding keeps repeated calls from duplicating rows.
        adapter.clear();
        adapter.addAll(stringArray);
        //获取PopWinshow的宽高
        view.measure(0, 0);
        popHeight=view.getMeasuredHeight();

    }

    public void showUp(View parent){

        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Centres the popup over parent and puts its bottom on parent's top: parent at x=200,
        // width 100, popup width 60 gives x = 200+50-30 = 220, y = parent top minus popHeight.
        showAtLocation(parent,Gravity.NO_GRAVITY,location[0]+parent.getWidth()/2-getWidth()/2, location[1]-popHeight);

        // Set again on every show, replacing the previous listener, so one click fires one
        // callback.
        gift_count_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(lestener!=null)
                    lestener.onItemClick(position,stringArray[position],view);
            }
        });
    }

    private class GiftAdapter extends JavaBeanBaseAdapter<String>{

        public GiftAdapter(Context context) {
            super(context, R.layout.gift_count_item);
        }

        @Override
        protected void bindView(int position, ViewHolder vh, String gift) {
            TextView gift_count_tv  = (TextView) vh.getView(R.id.gift_count_tv);
            gift_count_tv.setText(gift);
        }
    }
}
