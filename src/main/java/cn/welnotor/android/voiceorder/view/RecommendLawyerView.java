/*
 * Shows a titled grid of up to six recommended lawyers taken from one DBean, plus a "more" link
 * that opens the full lawyer search. All data comes through the only constructor and is kept in
 * fields, and init then builds the views, the adapter and the link listener from those fields. The
 * adapter reads bean.getActive() again on every call instead of copying it. Tapping a photo opens
 * that lawyer's detail screen, and the link passes the id, the name and a type chosen from the int
 * argument.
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

public class RecommendLawyerView extends LinearLayout {
    private View rootView;
    private LayoutInflater inflater;
    private HomeGridView grid_view;
    private Context mContext;
    private BaseAdapter lawyer_photo_adapter;
    private TextView lawyer_type;
    private TextView tv_consult_more;
    private ServiceFindLawyerBean.DBean bean;
    private String name;
    private String id;
    /**
     * Chooses the "type" extra for the more link: 0 gives 1, 1 gives 2 and 2 gives 3. Any other
     * value adds no type extra.
     */
    private int iservier;


    /**
     * The fields are assigned before init, because the heading text, the adapter and the click
     * listener read them. No AttributeSet constructor exists, so this view is created in code.
     */
    public RecommendLawyerView(Context context, ServiceFindLawyerBean.DBean bean,String name, String id, int i) {
        super(context);
        this.mContext = context;
        this.bean=bean;
        this.name=name;
        this.id=id;
        this.iservier=i;
        init();
    }


    private void init() {
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_recommend_lawyer, this);
        grid_view = (HomeGridView) rootView.findViewById(R.id.grid_view);
        tv_consult_more = (TextView) findViewById(R.id.tv_consult_more);
        lawyer_type = (TextView) findViewById(R.id.lawyer_type);
        lawyer_photo_adapter = new gridAdapter();
        grid_view.setAdapter(lawyer_photo_adapter);
        // The heading is the given name followed by the fixed suffix, so a null name shows as
        // "null" before it.
        lawyer_type.setText(name+"推荐律师");
        tv_consult_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindLawyerActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name",name);
                if (iservier == 0) {

                    intent.putExtra("type", 1);
                } else if (iservier == 1) {

                    intent.putExtra("type", 2);
                }else if (iservier == 2) {

                    intent.putExtra("type", 3);
                }
                // The new-task flag lets startActivity run when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        });
    }
    class gridAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Caps the grid at six: 9 active lawyers give 6 cells, and 4 give 4.
            return bean.getActive().size()>6?6:bean.getActive().size();
        }

        @Override
        public Object getItem(int position) {
            // Unlike getItemId, this returns the lawyer entry itself.
            return bean.getActive().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            viewHolder vh;
            if(convertView==null){
                convertView = View.inflate(mContext, R.layout.lawyer_photo_layout,null);
                vh = new viewHolder();
                vh.lawyer_photo = (ImageView) convertView.findViewById(R.id.touxiang);
                vh.round=(RoundLayout)convertView.findViewById(R.id.round);
                vh.name = (TextView) convertView.findViewById(R.id.name);
                vh.lawyer_address=(TextView)convertView.findViewById(R.id.lawyer_address);

                vh.lawyer_detail=(LinearLayout)convertView.findViewById(R.id.lawyer_detail);
                vh.txt_zc=(TextView)convertView.findViewById(R.id.txt_zc);

                vh.name2 = (TextView) convertView.findViewById(R.id.name2);
                convertView.setTag(vh);
            }else{
                vh = (viewHolder) convertView.getTag();
            }
            try {

                // Head portraits are joined to the static-file domain, and morentouxiang_da is
                // passed to ImageUtil as the image option drawable.
                String imgUrl = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,bean.getActive().get(position).getHeadPortrait());
                ImageLoader.getInstance().displayImage(imgUrl, vh.lawyer_photo, ImageUtil.getDisplayImageOptions(R.drawable.morentouxiang_da));
                vh.name.setText(bean.getActive().get(position).getLawyerName());
                // name2 gets the lawyer name plus " 律师", with that suffix and #999999 passed to
                // SpannUtil.indexOfColor.
                vh.name2.setText(SpannUtil.indexOfColor(bean.getActive().get(position).getLawyerName()+" 律师", " 律师", "#999999"));
                // A null expertise is shown as "--" after the label, not as "null".
                if(bean.getActive().get(position).getLawExpertise() == null){
                    vh.txt_zc.setText("专长："+"--");
                }else{
                    vh.txt_zc.setText("专长："+bean.getActive().get(position).getLawExpertise());
                }
                // Every cell hides the plain name, shows the detail block and sets the round frame
                // to 280 by 280. These LayoutParams values are raw pixels.
                ViewGroup.LayoutParams layoutParams = vh.round.getLayoutParams();
                vh.name.setVisibility(GONE);
                vh.lawyer_detail.setVisibility(VISIBLE);
                layoutParams.height = 280;
                layoutParams.width = 280;
                vh.round.setLayoutParams(layoutParams);
                // Only the photo is clickable. It opens LawyerDetailActivity3 with this position's
                // lawyerId under "id".
                vh.lawyer_photo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, LawyerDetailActivity3.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", bean.getActive().get(position).getLawyerId());
                        mContext.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // On any failure the cell is still returned, showing whatever it was bound with
                // before.
                e.printStackTrace();
            }
            return convertView;
        }

        class viewHolder {
            private ImageView lawyer_photo;
            private LinearLayout lawyer_detail;
            private TextView name;
            private TextView name2;
            private TextView lawyer_address;
            private RoundLayout round;
            private TextView txt_zc;

        }
    }
}
