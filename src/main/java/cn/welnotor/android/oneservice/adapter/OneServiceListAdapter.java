/*
 * Shows service groups in a ListView, each row with a title, a description, a top divider and a
 * nested list of the group's child services. Every getView builds a fresh OneServiceChildAdapter
 * for the row from the current search text and the VIP and lawyer settings held here. update swaps
 * the search text and refreshes, which rebuilds each visible row's child adapter so the highlights
 * follow the new text.
 */
package cn.welnotor.android.oneservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.VIPServiceResult;
import cn.welnotor.android.oneservice.entity.OneServiceBean;
import cn.welnotor.android.view.HomeListView;

import java.util.ArrayList;
import java.util.List;

public class OneServiceListAdapter extends BaseAdapter{

    private Context context;
    private List<OneServiceBean.DBean> serviceBeans;
    /**
     * Starts empty rather than null because the child adapter calls contains on it; empty
     * highlights nothing.
     */
    private String userInput = "";
    private SearchLawyerResult searchLawyerResult;
    private long lawyerId;
    private boolean isVip;
    private VIPServiceResult vipServiceResult;

    public OneServiceListAdapter(List<OneServiceBean.DBean> serviceBeans, Context context ,long lawyerId, SearchLawyerResult searchLawyerResult,boolean isVip,VIPServiceResult vipServiceResult){
        this.serviceBeans = serviceBeans;
        this.context = context;
        this.searchLawyerResult = searchLawyerResult;
        this.lawyerId = lawyerId;
        this.isVip = isVip;
        this.vipServiceResult = vipServiceResult;
    }


    @Override
    public int getCount() {
        return serviceBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return serviceBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolderG holder;
        if(convertView==null){
            convertView = View.inflate(context, R.layout.one_service_glv_item1,null);
            holder = new ViewHolderG();
            holder.title = convertView.findViewById(R.id.title);
            holder.viv = convertView.findViewById(R.id.viv);
            holder.des = convertView.findViewById(R.id.des);
            holder.child_lv_one = convertView.findViewById(R.id.child_lv_one);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolderG) convertView.getTag();
        }
        // The divider shows above every row except the first.
        if(i!=0){
            holder.viv.setVisibility(View.VISIBLE);
        }else {
            holder.viv.setVisibility(View.GONE);
        }
        holder.title.setText(serviceBeans.get(i).getServeName());
        holder.des.setText(serviceBeans.get(i).getDescribe());


        OneServiceChildAdapter adapter;
        // A group without children gets an empty list, so the child adapter counts zero rows
        // instead of failing on a null list.
        if (serviceBeans.get(i).getChilds() == null){
            adapter = new OneServiceChildAdapter(new ArrayList<OneServiceBean.DBean.ChildsBean>(),context,userInput, lawyerId,searchLawyerResult,isVip,vipServiceResult);
        }else{
            adapter = new OneServiceChildAdapter(serviceBeans.get(i).getChilds(),context,userInput, lawyerId,searchLawyerResult,isVip,vipServiceResult);
        }
        // A new child adapter replaces the old one on every bind, including recycled rows, so the
        // nested list always shows this group's children.
        holder.child_lv_one.setAdapter(adapter);
        return convertView;
    }

    /**
     * Pass a non-null string; it reaches the child adapters on the getView pass that
     * notifyDataSetChanged triggers.
     */
    public void update(String userInput) {
        this.userInput = userInput;
        notifyDataSetChanged();
    }

    class ViewHolderG{
        private TextView title;
        private View viv;
        private TextView des;
        private HomeListView child_lv_one;
    }
}
