/*
 * Shows a "recommended lawyers" block for one service category: a title built from the category
 * name, a two-column grid of up to four lawyer cards, and a "more" link. The constructor stores
 * the data bean, category name, id and service kind, then calls init(), which inflates the layout
 * and wires the grid adapter and the link. The adapter reads the bean's active-lawyer list on
 * every call, so the bean must already hold that list when the view is built. Clicking a photo
 * opens that lawyer's detail screen; clicking "more" opens the full lawyer search for the
 * category.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.view.RoundLayout;
import cn.welnotor.android.voiceorder.bean.ServiceFindLawyerBean;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 推荐律师
 */

public class RecommendLawyerViewNew extends LinearLayout {
    private View rootView;
    private LayoutInflater inflater;
    private TextView lawyer_type, tv_consult_more;
    private HomeGridView grid_view;
    private BaseAdapter lawyer_photo_adapter;
    private Context mContext;
    /**
     * Source of the grid rows; only the first four entries of its active list are shown.
     */
    private ServiceFindLawyerBean.DBean bean;
    private String name;
    private String id;
    /**
     * Service kind passed to the "more" screen as type: 0, 1 and 2 become 1, 2 and 3.
     */
    private int iservier;
    public RecommendLawyerViewNew(Context context, ServiceFindLawyerBean.DBean bean, final String name,String id,int iserviet) {
        super(context);

        mContext = context;
        this.bean=bean;
        this.name=name;
        this.id=id;
        this.iservier=iserviet;
        // Runs after all fields are set, because the adapter and the click listener read bean,
        // name, id and iservier.
        init();

    }

    private void init() {
        inflater = LayoutInflater.from(mContext);
        // Inflating with this as parent attaches the layout's content directly to this
        // LinearLayout, so later lookups can call findViewById on this view.
        rootView = inflater.inflate(R.layout.layout_recommend_lawyer_new, this);
        grid_view = (HomeGridView) rootView.findViewById(R.id.grid_view);
        grid_view.setNumColumns(2);
        tv_consult_more = (TextView)findViewById(R.id.tv_consult_more);
        lawyer_type = (TextView)findViewById(R.id.lawyer_type);

        gridAdapter gridDapter1 = new gridAdapter();
        lawyer_photo_adapter = gridDapter1;
        grid_view.setAdapter(gridDapter1);
        // With name "民事" (civil) the title becomes "民事推荐律师" (civil recommended lawyers).
        lawyer_type.setText(name+"推荐律师");



        tv_consult_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindLawyerActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                // Maps the service kind to the type extra. For example, iservier 1 sends type 2.
                // Any value other than 0, 1 or 2 sends no type extra.
                if (iservier == 0){
                    intent.putExtra("type",1);
                }else if(iservier == 1){
                    intent.putExtra("type",2);
                }else if(iservier == 2){
                    intent.putExtra("type",3);
                }
                // NEW_TASK lets startActivity work even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    class gridAdapter extends BaseAdapter {

        /**
         * Caps the grid at four cards. Six active lawyers give 4; two give 2.
         */
        @Override
        public int getCount() {
            return bean.getActive().size() < 4 ? bean.getActive().size() : 4;
        }

        @Override
        public Object getItem(int position) {
            return bean.getActive().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Uses the view-holder pattern. A recycled row keeps its looked-up child views in its
            // tag, so findViewById runs only when a row is first inflated.
            viewHolder holder=null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.lawyer_tuijian_layout, null);
                holder = new viewHolder();
                holder.lawyer_photo = (ImageView) convertView.findViewById(R.id.touxiang);
                holder.round = (RoundLayout) convertView.findViewById(R.id.round);
                holder.lawyer_detail = (LinearLayout) convertView
                        .findViewById(R.id.lawyer_detail);
                holder.txt_zc = (TextView) convertView.findViewById(R.id.txt_zc);

                holder.name2 = (TextView) convertView.findViewById(R.id.name2);
                convertView.setTag(holder);

            } else {
                holder = (viewHolder) convertView.getTag();
            }

            // Any exception while binding is printed, and the row is still returned, possibly only
            // partly filled.
            try {
                // Joins the static-resource domain with the lawyer's head-portrait path. The
                // default avatar drawable shows while the image loads or if it fails.
                String mergedURL=UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,bean.getActive().get(position).getHeadPortrait());
                ImageLoader.getInstance().displayImage(mergedURL, holder.lawyer_photo,
                        ImageUtil.getDisplayImageOptions(R.drawable.morentouxiang_da));
                // Passes the name with a " 律师" (lawyer) suffix to SpannUtil.indexOfColor, together
                // with that suffix and the grey #999999.
                holder.name2.setText(SpannUtil.indexOfColor(bean.getActive().get(position).getLawyerName()+" 律师", " 律师", "#999999"));
                // A missing expertise shows as "专长：--" (expertise: --) instead of "null".
                if (bean.getActive().get(position).getLawExpertise() == null){
                    holder.txt_zc.setText("专长："+"--");
                }else {
                    holder.txt_zc.setText("专长："+bean.getActive().get(position).getLawExpertise());
                }

                holder.lawyer_detail.setVisibility(View.VISIBLE);
                // The listener is set again on every bind, so a recycled row opens the lawyer at
                // its current position, not the one it was first built for.
                holder.lawyer_photo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", bean.getActive().get(position).getLawyerId());
                        mContext.startActivity(intent);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

            return convertView;
        }

        class viewHolder{
            private ImageView lawyer_photo;
            private RoundLayout round;
            private LinearLayout lawyer_detail;
            private TextView txt_zc;
            private TextView name2;
        }
    }
}
