/*
 * A gift picker panel for a live room. It reads the shared gift list from GiftManager and splits
 * it into pages of ten (two rows of five), each page a grid in a ViewPager, with a row of dots
 * that follows the current page. Tapping a cell flags that gift as selected on the shared beans
 * and refreshes every page's grid. The send button then passes the selected gift and the count
 * chosen in a popup to the registered listener, or opens login when the user is not logged in.
 * Because selection is stored on the beans, the constructor starts from whichever gift is already
 * flagged.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.WelnotorCoinActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.oneservice.live.bean.GiftInfoBean;
import cn.welnotor.android.oneservice.live.layout.CheckLinearLayout;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SpannUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftSendLayout extends LinearLayout {

    private static final String TAG = "GiftSendLayout";
    /**
     * ROW*COLUMN = 10 gifts per page; this product drives both the page count and the slicing of
     * each page.
     */
    private static final int ROW = 2;
    private static final int COLUMN = 5;
    private Context context;
    private ViewPager viewPager;
    private TextView tv_send_count,tv_send, g_tv_money_count;
    private GiftPageAdapter adapter;
    private Indicator indicator;
    private OnGiftItemClickListener listener;
    /**
     * Gift count sent with the selection; stays 1 until an item is picked from the popup.
     */
    private int count=1;
    /**
     * Currently selected gift; null when no bean is flagged, and then the send button does nothing
     * for a logged-in user.
     */
    private GiftInfoBean.DBean parents;
    private LiveGiftCountPopup popup;
    /**
     * One grid adapter per page, kept so that a tap on one page can also clear the highlight drawn
     * on the other pages.
     */
    private ArrayList<GiftPageAdapter.GiftGridAdapter> adapters=new ArrayList<>();
    public GiftSendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.input_gift_board, this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tv_send_count = (TextView) findViewById(R.id.tv_send_count);
        tv_send = (TextView) findViewById(R.id.tv_send);
        g_tv_money_count = (TextView) findViewById(R.id.g_tv_money_count);
        // The indicator and the pager adapter both size themselves with getPageSize, so there is
        // one dot per page.
        indicator = new Indicator((ViewGroup) findViewById(R.id.indicator));
        popup = new LiveGiftCountPopup(context);
        popup.setData();
        // Picks up the first gift already flagged as selected in the shared list, so an earlier
        // choice is shown again.
        List<GiftInfoBean.DBean> data = GiftManager.getInstance().getGiftBean().getD();
        for(int i=0;i<data.size();i++){
            if(data.get(i).isSelete()){
                parents=data.get(i);
                break;
            }
        }

        adapter = new GiftPageAdapter();

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "pos = " + position);
                indicator.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (LoginManagerNew.getInstance().isLogin()) {
                        if (listener != null&&parents!=null) {
                            listener.onClick(parents, count);
                        }
                    }else {
                        // This is the constructor's context parameter, so the cast needs the view
                        // to be inflated in a BaseActivity or it throws ClassCastException.
                        IntentUtil.startLoginActivity((BaseActivity)context);
                    }
            }
        });
        tv_send_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.showUp(tv_send_count);
            }
        });
        g_tv_money_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WelnotorCoinActivity.class));
            }
        });
        popup.setSelectItemLestener(new SelectItemLestener<String>() {
            @Override
            public void onItemClick(int position, String item, View v) {
                popup.dismiss();
                // The popup's string item becomes the send count; a non-numeric item would throw
                // NumberFormatException here.
                count=Integer.parseInt(item);
                tv_send_count.setText(item);
            }
        });
    }

    /**
     * Shows the coin balance and colours only the trailing "<money> >" part; for money = 120 the
     * coloured substring is "120 >".
     */
    public void  setData(long money){
        String  mm=money+" >";
        g_tv_money_count.setText(SpannUtil.indexOfColor("现有律币  "+money+" >",mm,"#ffd600"));
    }
    /**
     * Page dots: one ImageView per page is added to the given container, and the first dot starts
     * highlighted because the pager opens on page 0.
     */
    private  class  Indicator{

        private ArrayList<ImageView> imageList=new ArrayList<>();

        private ViewGroup rootView;

        public Indicator(ViewGroup parent) {
            rootView=parent;
            int size=getPageSize();
            for(int i=0;i<size;i++){
                ImageView im=new ImageView(getContext());
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each dot gets a 4dp margin on the left and right.
                int margin= DensityUtil.dp2px(getContext(),4.0f);
                params.setMargins(margin,0,margin,0);
                im.setLayoutParams(params);
                if(i==0){
                    im.setImageResource(R.drawable.input_emoji_indicator_hover);
                }else{
                    im.setImageResource(R.drawable.input_emoji_indicator);
                }
                imageList.add(im);
                rootView.addView(im);
            }
        }
        /**
         * Highlights only the dot at position; a position outside the list leaves every dot
         * unhighlighted.
         */
        public  void  setSelected(int position){
            for(int i=0;i<imageList.size();i++){
                if(i!=position){
                    imageList.get(i).setImageResource(R.drawable.input_emoji_indicator);
                }else{
                    imageList.get(i).setImageResource(R.drawable.input_emoji_indicator_hover);
                }
            }
        }
    }
    /**
     * Tells the caller whether the back press was consumed: a panel that is not visible is forced
     * to GONE and true is returned, while a visible panel is left alone and false is returned.
     */
    public boolean onBackAction() {
        if(getVisibility()!=View.VISIBLE){
            setVisibility(GONE);
            return true;
        }else{
            return false;
        }
    }
    public void setItemClickListener(OnGiftItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ceiling division over ten per page: 23 gifts give 2 full pages plus a remainder, so 3 pages;
     * 20 give 2; 0 give 0.
     */
    private int getPageSize() {
        if(GiftManager.getInstance().getSize()%(ROW*COLUMN)==0){
            return GiftManager.getInstance().getSize()/(ROW*COLUMN);
        }else{
            return GiftManager.getInstance().getSize()/(ROW*COLUMN)+1;
        }
    }

    /**
     * All page views are built up front in the constructor, so instantiateItem and destroyItem
     * only attach and detach those same views.
     */
    private class GiftPageAdapter extends PagerAdapter {

        private ArrayList<View> viewContainer = new ArrayList<>();

        public GiftPageAdapter() {
            super();
            int pageCount = getPageSize();
            for(int i = 0;i < pageCount; i++){
                GridView gridView = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.input_gift_gridview, null);
                final GiftGridAdapter gridAdapter = new GiftGridAdapter();
                // Global index of the page's first gift; for page 2, start = 2*2*5 = 20.
                final int start = i*ROW*COLUMN;
                int num;
                // Every page but the last holds ten gifts, and the last holds the remainder; with
                // 23 gifts the last page has 23 - 20 = 3.
                num = (i < (pageCount-1)? ROW*COLUMN : GiftManager.getInstance().getSize() - start);
                gridAdapter.setResList(getResourceList(start, num));
                gridView.setAdapter((gridAdapter));
                adapters.add(gridAdapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int p, long id){
                        // p is the cell's index within this page, and start turns it into an index
                        // in the whole list.
                        setClickGiftBg(p,start);
                        gridAdapter.notifyDataSetChanged();
                    }
                });

                viewContainer.add(gridView);
            }
        }

        @Override
        public int getCount() {
            return viewContainer.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewContainer.get(position));
            return viewContainer.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        /**
         * The pages are the pre-built views themselves, so an identity check is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Grid for one page. resList is a new list, but it holds the same bean objects as
         * GiftManager, so selection flags set in setClickGiftBg show up here.
         */
        private class GiftGridAdapter extends BaseAdapter {

            List<GiftInfoBean.DBean> resList;

            public GiftGridAdapter() {
                super();
            }

            public void setResList(List<GiftInfoBean.DBean> resList) {
                this.resList = resList;
            }

            @Override
            public int getCount() {
                return resList.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int pos, View view, ViewGroup viewGroup) {
                ViewGroup group;
                // A recycled cell is reused; otherwise the item layout is inflated fresh.
                if(view == null) {
                    group = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.input_gift_item, null);
                } else {
                    group = (ViewGroup) view;
                }
                //拿到id绑定数据
                ImageView im_item_gift = (ImageView) group.findViewById(R.id.send_g_item);
                CheckLinearLayout g_cll = (CheckLinearLayout) group.findViewById(R.id.g_cll);
                CheckedTextView send_tv_item = (CheckedTextView) group.findViewById(R.id.send_tv_item);
                CheckedTextView send_pay_item = (CheckedTextView) group.findViewById(R.id.send_pay_item);
                // The checked state of the container and both texts mirrors the bean's selection
                // flag, so a highlight follows only the shared data.
                if(resList.get(pos).isSelete() ){
                    g_cll.setChecked(true);
                    send_tv_item.setChecked(true);
                    send_pay_item.setChecked(true);
                }else{
                    g_cll.setChecked(false);
                    send_tv_item.setChecked(false);
                    send_pay_item.setChecked(false);
                }

                // Offline, the image is looked up by drawable name from getGiftPattern
                // (getIdentifier yields 0 if no such drawable exists); online, Glide loads
                // getGiftAppPattern.
                if(!GiftManager.getInstance().isHasNet){
                  im_item_gift.setImageResource(getResources().getIdentifier(resList.get(pos).getGiftPattern(), "drawable", getContext().getPackageName()));
                }else{
                    GlideApp.with(getContext()).load(resList.get(pos).getGiftAppPattern()).into(im_item_gift);
                }
                send_tv_item.setText(resList.get(pos).getGiftName());
                send_pay_item.setText(resList.get(pos).getGiftPrice()+"币");
                return group;
            }
        }
    }

    /**
     * Walks the whole shared list and flags only index pos+offect as selected, recording it in
     * parents. For example, the third cell (p=2) on the second page (start=10) selects index 12.
     * It then refreshes every page's grid.
     */
    private void setClickGiftBg(int pos,int offect){

        List<GiftInfoBean.DBean> data = GiftManager.getInstance().getGiftBean().getD();
        for(int i=0;i<data.size();i++){
            if(i==pos+offect){
                data.get(i).setSelete(true);
                parents=data.get(i);
            }else{
                data.get(i).setSelete(false);
            }
        }
        for (GiftPageAdapter.GiftGridAdapter gridAdapter:adapters){
            gridAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Page count comes from the page list built in the constructor, so this redraws but never adds
     * or removes pages.
     */
    public  void  setRefresh(){
        adapter.notifyDataSetChanged();
    }
    /**
     * Returns a new list over [start, start+length); subList throws IndexOutOfBoundsException if
     * that range exceeds the shared list.
     */
    public List<GiftInfoBean.DBean> getResourceList(int start, int length) {
        List<GiftInfoBean.DBean> data = GiftManager.getInstance().getGiftBean().getD();
        return new ArrayList<>(data.subList(start, start + length));
    }

    public interface OnGiftItemClickListener {
        void onClick(GiftInfoBean.DBean item,int count);
    }

}
