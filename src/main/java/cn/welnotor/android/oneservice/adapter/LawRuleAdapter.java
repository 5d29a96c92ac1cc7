/*
 * Shows law-rule titles in a RecyclerView and, when a row is tapped, opens WebViewActivity on a
 * page built from the item's id and the logged-in user's token. Each bind sets the title and
 * replaces the row's click listener, so a recycled holder opens the item it currently shows.
 */
package cn.welnotor.android.oneservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.entity.LawRulerBean;

import java.util.List;

public class LawRuleAdapter extends RecyclerView.Adapter<LawRuleAdapter.ViewHolder> {


    private List<LawRulerBean.DBean> list;
    private Context mContext;

    public LawRuleAdapter(Context mContext, List<LawRulerBean.DBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.law_rule_adapter, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(v);  //传入view,调用ViewHolder()
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.content_red.setText(list.get(position).getTitle());
        viewHolder.ll_gh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The URL is the share-domain base, then /flfgk/, the item id and .html, with
                // comeFrom=APP and k set to the current token; e.g. id 42 gives base +
                // /flfgk/42.html?comeFrom=APP&k=<token>. LoginManagerNew must hold a user entity
                // at tap time.
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_SHAREURL_M+"/flfgk/" + list.get(position).getId() + ".html?comeFrom=APP&k=" + LoginManagerNew.getInstance().getUserEntity().getToken());
                // An empty title is passed, not the row's title text.
                intent.putExtra("title", "");
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();

    }

    /**
     * Looks up the title view and the clickable container once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content_red;
        public LinearLayout ll_gh;


        public ViewHolder(View view) {
            super(view);
            content_red = (TextView) view.findViewById(R.id.content_red);
            ll_gh = (LinearLayout) view.findViewById(R.id.ll_gh);
        }
    }
}
