/*
 * Shows one news card taken from a list of SoftTopBean items. The constructor first reorders the
 * list by interleaving its two halves. initView then fills a label, a title and a preview from the
 * entry at the given position and makes the card open ActivityBigDataDetails with that entry's
 * fields. The position is an index into the reordered list, not into the list passed in.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.oneservice.entity.SoftTopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @包名 cn.welnotor.android.oneservice.View
 * @类描述 法律资讯
 */
public class FaLvZiXunView extends LinearLayout{
    private Context mContext;
    private List<SoftTopBean.DBean> list=new ArrayList<>();
    private View rootView;
    private LayoutInflater inflater;
    private RelativeLayout ll_re;
    private LinearLayout shishi_ll;
    private View rootView2;
    private VerticalMarqueeLayout <SoftTopBean.DBean> vmLayout;
    /**
     * Keeps the caller's list as given; rendering uses the reordered copy held in list.
     */
    private List<SoftTopBean.DBean> mlist;
    private VerticalMarqueeLayout<OrderItem> layout;
    private List list2 = new ArrayList();
    private int position ;

    public FaLvZiXunView(Context context, List<SoftTopBean.DBean> list, int position) {
         super(context);
         this.mlist = list;
         this.mContext = context;
         this.position  = position;
        // 前半部分与后半部分交替排列
        for (int i = 0; i < list.size()/2; i++) {
            this.list.add(list.get(i));
            this.list.add(list.get(list.size()/2+i));
        }
         // Has to run after the reorder because initView reads list at position.
         initView(context);

    }

    private void initView(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.layout_tv_listview1, this);
            shishi_ll = rootView.findViewById(R.id.shishi_ll);
            TextView shishi_iv = rootView.findViewById(R.id.shishi_iv);
            TextView shishi_tv = rootView.findViewById(R.id.shishi_tv);
            TextView shishi_tv1 = rootView.findViewById(R.id.shishi_tv1);

            ll_re = rootView.findViewById(R.id.ll_re);
            //数据
                if (list!=null){
                    // isTop chooses the label: top items get "资讯头条" and all others get "平台要闻".
                    if (list.get(position).isTop()){
                        shishi_iv.setText("资讯头条");
                    }else {
                        shishi_iv.setText("平台要闻");
                    }
                }
                shishi_tv.setText(list.get(position).getTitle());
                shishi_tv1.setText(list.get(position).getPreview());
            ll_re.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read again from list when the card is tapped; type 2 and the
                    // other extras are read by the details activity.
                    Intent intent = new Intent(mContext, ActivityBigDataDetails.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("showPath", list.get(position).getUri());
                    intent.putExtra("image", list.get(position).getFaceImgPath());
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("preview", list.get(position).getPreview());
                    intent.putExtra("articleId", list.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }
}
