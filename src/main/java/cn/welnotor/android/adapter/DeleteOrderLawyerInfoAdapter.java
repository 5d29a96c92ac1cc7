/*
 * Lists lawyers with name, cost, opinion text and avatar, using one freshly inflated row per
 * getView call. Tapping an avatar opens the lawyer detail screen for that row's lawyer id.
 * Opinions longer than 50 characters get a see-more link that toggles the text between 5 and 2
 * lines. The expand state lives in one adapter field shared by every row, so each tap on any row's
 * link flips it for the next tap, wherever that lands.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.xin.ServiceLawyers;
import cn.welnotor.android.util.ImageUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DeleteOrderLawyerInfoAdapter extends BaseAdapter {

    private List<ServiceLawyers> notserviceLawyers;
    private Context context;
    private LayoutInflater inflater;
    private boolean islookmore = true;

    public DeleteOrderLawyerInfoAdapter(Context context, List<ServiceLawyers> notserviceLawyers) {
        this.context = context;
        this.notserviceLawyers = notserviceLawyers;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives zero rows.
        return notserviceLawyers.size() == 0 ? 0 : notserviceLawyers.size();
    }

    @Override
    public Object getItem(int arg0) {
        return notserviceLawyers.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final ViewHolder vh = new ViewHolder();
        // The recycled view is ignored, so each row starts from the layout's defaults before the
        // visibility changes below.
        view = inflater.inflate(R.layout.activity_orderdeleteorder, null);
        vh.lawyername = (TextView)
                view.findViewById(R.id.lawyername);
        vh.tv_lawyeroffernum = (TextView)
                view.findViewById(R.id.tv_lawyeroffernum);
        vh.lawyercontent = (TextView)
                view.findViewById(R.id.lawyercontent);
        vh.tv_seemore = (TextView)
                view.findViewById(R.id.tv_seemore);
        vh.noserviceheadimg = (ImageView)
                view.findViewById(R.id.noserviceheadimg);
        vh.tv_prompt = (TextView)
                view.findViewById(R.id.tv_prompt);
        vh.tv_seemore.setVisibility(View.GONE);
        view.setTag(vh);
        vh.noserviceheadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LawyerDetailActivity3.class);
                // The stored context may not be an Activity, and this flag lets startActivity run
                // from such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // position is captured as final, so each avatar opens the lawyer bound to its own
                // row.
                intent.putExtra("id", notserviceLawyers.get(position).getLawyerId());
                context.startActivity(intent);
            }
        });
        // The prompt is hidden on every row; nothing in this adapter shows it.
        vh.tv_prompt.setVisibility(View.GONE);
        final TextView lawyercontent = vh.lawyercontent;
        // the text view is still empty here, so measure the opinion itself
        String opinion = notserviceLawyers.get(position).getLawyerOpinion();
        int contentLength = opinion == null ? 0 : opinion.length();
        // Only opinions over 50 characters show the link: 51 characters shows it, exactly 50 does
        // not.
        if (contentLength > 50) {
            vh.tv_seemore.setVisibility(View.VISIBLE);
        }
        (vh.tv_seemore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from true, the first tap on any row sets that row to 5 lines and the
                // field to false, so a following tap on a different row sets that row to 2 lines.
                if (islookmore) {
                    lawyercontent.setMaxLines(5);
                    islookmore = false;
                } else {
                    lawyercontent.setMaxLines(2);
                    islookmore = true;
                }
            }
        });
        if (notserviceLawyers != null) {
            vh.lawyername.setText(notserviceLawyers.get(position).getLawyerName());
            // The stored cost is divided by 100 before being shown.
            vh.tv_lawyeroffernum.setText(notserviceLawyers.get(position).getLawyerCost() / 100 + "");
            vh.lawyercontent.setText(notserviceLawyers.get(position)
                    .getLawyerOpinion());
            // An empty picture path is merged as an empty string, and the display options carry
            // the default avatar drawable.
            ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                            TextUtils.isEmpty(notserviceLawyers.get(position).getLawyerPic()) ? "" : notserviceLawyers.get(position).getLawyerPic()),
                    vh.noserviceheadimg, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        }
        return view;
    }

    class ViewHolder {
        TextView lawyername, tv_lawyeroffernum, lawyercontent, tv_seemore
                , tv_prompt;
        ImageView noserviceheadimg;
    }

}
