/*
 * Adapts a list of PPSType to grid cells that show each item's name; setData replaces the list and
 * redraws the grid.
 */
package cn.welnotor.android.xlawyer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.PPSType;

import java.util.List;

/**
 * Grid of area names for FindLawyerSelectAreaAct; setData swaps in the list of the current level.
 */
public class FindLawyerSelectGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, which getCount reports as zero items.
     */
    private List<PPSType> mData;

    public FindLawyerSelectGridAdapter(Context context, List<PPSType> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setData(List<PPSType> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids do not stay with an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are inflated only when the grid has none to recycle; the name is rebound every
            // time since a recycled cell still holds an older item's text.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.x_item_find_lawyer_area_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_area_name)).setText(mData.get(position).getName());
        return convertView;
    }
}
