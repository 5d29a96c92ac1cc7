/*
 * Lists OrderItem rows, showing a title and a creation time formatted by DateUtil.getConsultTime.
 * Each row also shows a bidder count whose icon turns grey at zero, a label and icon picked from
 * the order type code, and a service area. The area comes from the item's area name or from fixed
 * text when no on-site service is needed.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.util.DateUtil;

import java.util.List;

public class NowTimeOrderAdapter extends BaseAdapter {
    private List<OrderItem> mlist;
    private LayoutInflater inflater;
    private Context context;
    private long tweenty = 24 * 3600 * 1000l * 20;

    public NowTimeOrderAdapter(Context context, List<OrderItem> list) {
        this.context = context;
        this.mlist = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row and holder are built on every call and convertView is not reused, so each
        // row starts from the layout's default texts and images.
        ViewHolder vh = new ViewHolder();
        View item = inflater.inflate(R.layout.nowtimeorder, null);
        vh.title = (TextView) item.findViewById(R.id.ordertitle);
        vh.type = (TextView) item.findViewById(R.id.orderstate);
        vh.creattime = (TextView) item.findViewById(R.id.ordercreatime);
        vh.typeimg = (ImageView) item.findViewById(R.id.orderstateimage);
        vh.xiangyingimgstate1 = (ImageView) item.findViewById(R.id.xiangyingimgstate1);
        vh.nowtimecreatime = (TextView) item.findViewById(R.id.xiangyingrenshu);
        vh.serverarea = (TextView) item.findViewById(R.id.serverarea);
        item.setTag(vh);
        if (mlist != null) {
            vh.title.setText(mlist.get(position).getOrderTitle());
            String creattime = DateUtil.getConsultTime(mlist.get(position).getCreateTime());
            vh.creattime.setText(creattime);

            // Zero bidders selects the grey icon; any other count selects the normal one.
            if (mlist.get(position).getLawyerCount() == 0) {
                vh.xiangyingimgstate1.setImageResource(R.drawable.ssdd_huisejingbiao);
            } else {
                vh.xiangyingimgstate1.setImageResource(R.drawable.ssdd_jingbiao);
            }
            vh.nowtimecreatime.setText(mlist.get(position).getLawyerCount() + "人竞标");
            // Only the five codes below are mapped. An empty or unknown code leaves the type text
            // and icon as the freshly inflated layout has them.
            if (!TextUtils.isEmpty(mlist.get(position).getOrderType())) {
                if (TextUtils.equals("CDC", mlist.get(position).getOrderType())) {
                    vh.type.setText("合同文书定制");
                    vh.typeimg.setImageResource(R.drawable.ssdd_hetongwenshudingzhi);
                } else if (TextUtils.equals("CDV", mlist.get(position).getOrderType())) {
                    vh.type.setText("合同文书审核");
                    vh.typeimg.setImageResource(R.drawable.ssdd_hetongwenshushenhe);
                } else if (TextUtils.equals("PPS", mlist.get(position).getOrderType())) {
                    vh.type.setText("电话咨询服务");
                    vh.typeimg.setImageResource(R.drawable.ssdd_dianhuazixun);
                } else if (TextUtils.equals("EPS", mlist.get(position).getOrderType())) {
                    vh.type.setText("企业全年服务");
                    vh.typeimg.setImageResource(R.drawable.ssdd_qiyequannianfuwu);
                } else if (TextUtils.equals("ESE", mlist.get(position).getOrderType())) {
                    vh.type.setText("一键委托律师");
                    vh.typeimg.setImageResource(R.drawable.ssdd_yijianweituo);
                }
            }
            // Orders without face-to-face service get fixed text; otherwise the area name is
            // parsed into a "start-end" range.
            if (!mlist.get(position).isFaceService()) {
                vh.serverarea.setText("不需要律师现场服务");
            } else if (mlist != null) {

                if (!TextUtils.isEmpty(mlist.get(position).getAreaName())) {
                    // Entries are separated by "," and each takes the part after its last "|".
                    // When there is no "|", indexOf gives -1, so the substring starts at 0.
                    String areaName = mlist.get(position).getAreaName();
                    String start;
                    String end;
                    /* 有逗号时取首段与末段地区名，否则只取最后一段 */
                    if (areaName.contains(",")) {
                        // Example: "A|B,C|D" gives start "B" and end "D". "Beijing,Shanghai" gives
                        // "Beijing" and "Shanghai", and "A|B" gives start "B" with an empty end.
                        start = areaName.substring(areaName.indexOf("|") + 1,
                                areaName.indexOf(","));
                        end = areaName.substring(areaName.lastIndexOf("|") + 1,
                                areaName.length());
                    } else {
                        start = areaName.substring(areaName.lastIndexOf("|") + 1,
                                areaName.length());
                        end = "";
                    }
                    // Equal or empty ends collapse to one name; for example "A|B,C|B" shows only
                    // "B".
                    if (!TextUtils.equals(start, end) && !TextUtils.isEmpty(end))
                        vh.serverarea.setText(start + "-" + end);
                    else
                        vh.serverarea.setText(start);
                } else {
                    // Fallback text when the area name is empty or null.
                    vh.serverarea.setText("缺少该字段");
                }

            }
        }

        return item;
    }

    class ViewHolder {
        TextView title, type, creattime, nowtimecreatime, serverarea;
        ImageView typeimg, xiangyingimgstate1;

    }

}
