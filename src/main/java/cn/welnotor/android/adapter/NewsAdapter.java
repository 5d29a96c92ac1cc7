/*
 * Lists news maps as rows that show the "title" value and, in the second text line, the "type"
 * value. A row is inflated and its views looked up only once, and the holder is kept as the row's
 * tag for reuse.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;

import java.util.List;
import java.util.Map;

public class NewsAdapter extends BaseAdapter{
    private static final String TAG = "NewsAdapter";
    private List<Map> data = null;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Shared between calls and reassigned in each getView before use.
     */
    private ViewHolder mViewHolder = null;
    public NewsAdapter(Context context, List<Map> data){
        this.data = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Requires a non-null list.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            /* 将行布局转换成View对象 */
            convertView = mLayoutInflater.inflate(R.layout.layout_news_list_item, null);
            mViewHolder = new ViewHolder();
            /* 赋予id对应相应的资源 */
            mViewHolder.newsImg = (ImageView) convertView.findViewById(R.id.news_list_item_img);
            mViewHolder.newsTitle = (TextView) convertView.findViewById(R.id.news_list_item_title);
            mViewHolder.newsContent = (TextView) convertView.findViewById(R.id.news_list_item_content);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // A missing "title" or "type" throws inside this block and is only logged. The fields not
        // yet set then keep the text the reused view held, or the layout's text on a new view.
        try {
            mViewHolder.newsTitle.setText(data.get(position).get("title").toString());
            mViewHolder.newsContent.setText(data.get(position).get("type").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder{
        private ImageView newsImg;
        private TextView newsTitle;
        private TextView newsContent;
    }

}
