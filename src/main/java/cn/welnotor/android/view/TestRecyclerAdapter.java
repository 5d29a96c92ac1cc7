/*
 * Shows a grid of entries two to a row, an upper and a lower slot, each row built from one
 * Home_ZtNavTow whose getItem(0) and getItem(1) fill the slots. The adapter is itself the click
 * listener for both slot layouts. A click turns the row position into a flat entry index, tells
 * the registered listener, records which row and slot was picked, and rebinds every row.
 * onBindViewHolder reads that shared selection state to give the picked slot its getIcon3 image
 * and all others their getIcon2 image.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.Home_ZtNavTow;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class TestRecyclerAdapter extends RecyclerView.Adapter<TestRecyclerAdapter.ViewHolder>implements View.OnClickListener {
    private LayoutInflater mInflater;
    private List<Home_ZtNavTow> list;
    Home_ZtNav firstItem,secondItem;
    /**
     * Row and slot (0 upper, 1 lower) of the last click; both start at -1 so no row counts as
     * selected until a slot is tapped.
     */
    private int postList,postItem;


    private TestRecyclerAdapter.OnItemClieckLinster onItemClieckLinster;

    public void setOnItemClieckLinster(TestRecyclerAdapter.OnItemClieckLinster onItemClieckLinster) {
        this.onItemClieckLinster = onItemClieckLinster;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer row position stored in onBindViewHolder, so it always matches the
        // row the holder currently shows.
        int position = (int)v.getTag();
        postList = position;
        if(v.getId()==R.id.shanglinear ) {
            if (onItemClieckLinster != null) {
                // Upper slots map to even flat indexes: a tap on row 3's upper slot reports 6.
                onItemClieckLinster.onItemClickListener(null, position * 2);
            }
            postItem = 0;
        }else if(v.getId()==R.id.xialinear){
            if (onItemClieckLinster != null) {
                // Lower slots map to odd flat indexes: a tap on row 3's lower slot reports 7.
                onItemClieckLinster.onItemClickListener(null, position * 2+1);
            }
            postItem = 1;
        }
        // Every row is rebound, not just this one, so the previously selected row also goes back
        // to its getIcon2 image.
        notifyDataSetChanged();
    }


    public interface OnItemClieckLinster {
        void onItemClickListener(View view, int position);
    }

    public TestRecyclerAdapter(Context context, List<Home_ZtNavTow> data) {
        mInflater = LayoutInflater.from(context);
        list = data;
        postList  = -1;
        postItem = -1;
    }


    @Override
    public TestRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = mInflater.inflate(R.layout.home_zhuanti_item, parent, false);
        // 实例化viewholder
        TestRecyclerAdapter.ViewHolder viewHolder = new TestRecyclerAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TestRecyclerAdapter.ViewHolder holder, int position) {
        // 将位置保存在上下两个布局的Tag中，以便点击时进行获取
        holder.shanglinear.setTag(position);
        // Tags and listeners are set again on every bind because holders are recycled across
        // positions.
        holder.shanglinear.setOnClickListener(this);
        holder.xialinear.setTag(position);
        holder.xialinear.setOnClickListener(this);
        // These fields are shared and overwritten on each bind, so they only describe the row
        // bound most recently; either item may be null.
        firstItem = list.get(position).getItem(0);
        secondItem = list.get(position).getItem(1);
        if(firstItem!=null) {
            holder.item_tv.setText(firstItem.getTitle());

            // A title equal to this exact string is shown as an empty text instead.
            if(holder.item_tv.getText().equals("法律援助")){
                holder.item_tv.setText("");
            }

            ImageLoader.getInstance().displayImage(firstItem.getIcon3(),holder.item_img);
            // The selected upper slot shows getIcon3 and every other upper slot shows getIcon2;
            // this later call decides the final image.
            if(postList == position&&postItem==0){

                ImageLoader.getInstance().displayImage(firstItem.getIcon3(),holder.item_img);

            }else{
                ImageLoader.getInstance().displayImage(firstItem.getIcon2(),holder.item_img);

            }
        }

        if(secondItem!=null) {
            holder.item_tv1.setText(secondItem.getTitle());

            if(holder.item_tv1.getText().equals("法律援助")){
                holder.item_tv1.setText("");
            }
            if(postList == position&&postItem==1){
                ImageLoader.getInstance().displayImage(secondItem.getIcon3(),holder.item_img1);
            }else{
                ImageLoader.getInstance().displayImage(secondItem.getIcon2(),holder.item_img1);

            }

        }else{
            // With no second item, the lower slot is cleared so a recycled holder does not keep
            // the previous row's text and image.
            holder.item_tv1.setText("");
            holder.item_img1.setImageDrawable(null);

        }
    }

    @Override
    public int getItemCount() {
        // One row per pair, so the flat indexes reported to the listener run up to twice this
        // count minus one.
        return list.size();
    }

    static  class ViewHolder extends RecyclerView.ViewHolder {

        public TextView item_tv,item_tv1;
        public ImageView item_img,item_img1;
        /**
         * Private, but the enclosing adapter can still reach them to set tags and listeners.
         */
        private LinearLayout shanglinear,xialinear;


        public ViewHolder(View view) {
                  super(view);
            item_tv = (TextView) view.findViewById(R.id.zhuantitextshang);
            item_tv1 = (TextView) view.findViewById(R.id.zhuantitextxia);
            //得到item中的控件
            item_img = (ImageView) view.findViewById(R.id.zhuantiimageshang);
            item_img1 = (ImageView) view.findViewById(R.id.zhuantiimagexia);
            //得到上下的线性
            shanglinear  = (LinearLayout) view.findViewById(R.id.shanglinear);
            xialinear = (LinearLayout) view.findViewById(R.id.xialinear);
        }
    }
}
