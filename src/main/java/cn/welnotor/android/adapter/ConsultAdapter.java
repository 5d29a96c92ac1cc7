package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;
import java.util.Map;

public class ConsultAdapter extends BaseAdapter {
    @SuppressWarnings("unused")
    private static final String TAG = ConsultAdapter.class.getSimpleName();

    private List<Map> data;
    private ViewHolder mViewHolder;
    private LayoutInflater mLayoutInflater;

    public ConsultAdapter(Context context, List<Map> data) {
        this.data = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Map getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.layout_consult_list_item, null);
            mViewHolder.ivUserHead = (NetworkImageView)convertView.findViewById(R.id.consult_list_item_userhead);
            mViewHolder.tvUserName = (TextView)convertView.findViewById(R.id.consult_list_item_username);
            mViewHolder.tvAlertNum = (TextView)convertView.findViewById(R.id.consult_list_item_alert_num);
            mViewHolder.tvConsultType = (TextView)convertView.findViewById(R.id.consult_list_item_consult_type);
            mViewHolder.tvConsultDate = (TextView)convertView.findViewById(R.id.consult_list_item_consult_date);
            mViewHolder.tvConsultTitle = (TextView)convertView.findViewById(R.id.consult_list_item_consult_title);
            mViewHolder.tvReplyNum = (TextView)convertView.findViewById(R.id.consult_list_item_reply_num);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder)convertView.getTag();
        }
        mViewHolder.tvUserName.setText(data.get(position).get("questioner").toString());
        if(data.get(position).get("unreadNo").toString().equals("0")){
            mViewHolder.tvAlertNum.setVisibility(View.GONE);
        }else{
            mViewHolder.tvAlertNum.setVisibility(View.VISIBLE);
        }
        mViewHolder.tvAlertNum.setText(data.get(position).get("unreadNo").toString());
        mViewHolder.tvConsultType.setText(data.get(position).get("lawType").toString());
        mViewHolder.tvConsultDate.setText(data.get(position).get("time").toString());
        mViewHolder.tvConsultTitle.setText(data.get(position).get("title").toString());
        mViewHolder.tvReplyNum.setText(data.get(position).get("replyCount").toString());
        return convertView;
    }

    class ViewHolder {
        private NetworkImageView ivUserHead;
        private TextView tvUserName;
        private TextView tvAlertNum;
        private TextView tvConsultType;
        private TextView tvConsultDate;
        private TextView tvConsultTitle;
        private TextView tvReplyNum;
    }
    public void setData(List<Map> data){
        this.data = data;
        notifyDataSetChanged();
    }
}
