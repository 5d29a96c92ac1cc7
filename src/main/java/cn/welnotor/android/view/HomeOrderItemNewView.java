/*
 * A list row that renders one OrderItem: its title, status text, order type label with its title
 * colour and icon, creation time and order number. setData maps numeric state ids to status
 * strings and order type codes to labels, colours and icons. State 39 switches each type icon to
 * its second drawable. A field that no branch matches keeps the text, colour or image it already
 * had, which matters when rows are reused.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.util.DateUtil;

public class HomeOrderItemNewView extends LinearLayout {

    private View rootView;
    private LayoutInflater inflater;
    private Context mContext;


    /**
     * 标题
     */
    private TextView title;
    /**
     * 订单类别
     */
    private TextView type;
    /**
     * 创建时间
     */
    private TextView creatime;
    /**
     * 订单编号
     */
    private TextView orderno;

    /**
     * Status text chosen from the state id in setData.
     */
    private TextView orderlistitemstate;

    /**
     * Icon chosen from the order type and whether the state is 39.
     */
    private ImageView orderlistimage;


    public HomeOrderItemNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HomeOrderItemNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeOrderItemNewView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context mcontext) {
        mContext = mcontext;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_user_order_list_item, this);


        orderlistimage= (ImageView) rootView.findViewById(R.id.orderlistimage);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        type = (TextView) rootView.findViewById(R.id.tv_order_type);
        creatime = (TextView) rootView.findViewById(R.id.tv_create_dt);
        orderno = (TextView) rootView.findViewById(R.id.tv_order_no);
        orderlistitemstate = (TextView) rootView.findViewById(R.id.orderlistitemstate);

    }

    public void setData(OrderItem obj) {
        // An empty title leaves the previous title text in place.
        if (!TextUtils.isEmpty(obj.getOrderTitle())) {
            title.setText(obj.getOrderTitle());
        }
        // Appending an empty string turns the id into its decimal text, which is never empty, so
        // the status mapping below always runs.
        if (!TextUtils.isEmpty(obj.getStateId()+"")) {

            // Ids 31 to 33 and 35 to 42 each have a text; 34 or any other value leaves the status
            // unchanged, e.g. 36 shows the in-service text.
            if (31==obj.getStateId()){
                orderlistitemstate.setText("尚待律师竞标");
            }else if (32==obj.getStateId()){
                orderlistitemstate.setText("尚待选定付款");
            }else if (33==obj.getStateId()){
                orderlistitemstate.setText("客户已撤销该订单");
            }
            else if (35==obj.getStateId()){
                orderlistitemstate.setText("客户已选择其他律师");
            }
            else if (36==obj.getStateId()){
                orderlistitemstate.setText("服务中");
            }else if (37==obj.getStateId()){
                orderlistitemstate.setText("服务完成,尚待确认");
            }
            else if (38==obj.getStateId()){
                orderlistitemstate.setText("平台调处中");
            }
            else if (39==obj.getStateId()){
                orderlistitemstate.setText("订单结束");
            }
            else if (40==obj.getStateId()){
                orderlistitemstate.setText("退款申请中");
            }
            else if (41==obj.getStateId()){
                orderlistitemstate.setText("退款协商中");
            }
            else if (42==obj.getStateId()){
                orderlistitemstate.setText("订单流标");
            }

        }

        // Five codes are recognised; any other code leaves the type label, title colour and icon
        // as they were.
        if (!TextUtils.isEmpty(obj.getOrderType())) {

            if (TextUtils.equals("CDC",obj.getOrderType())) {     /*CDC（合同文书定制）*/

                type.setText("合同文书定制");
                title.setTextColor(Color.parseColor("#36BC81"));
                // State 39 is the one whose status text means the order is over, and it picks the
                // second drawable of each pair.
                if (39!=obj.getStateId()){
                    orderlistimage.setImageResource(R.drawable.hetongdingzhi);
                }else{
                    orderlistimage.setImageResource(R.drawable.tb_caichanquan_hui);
                }
            } else if (TextUtils.equals("CDV",obj.getOrderType())) {  /*CDV（合同文书审核）*/

                type.setText("合同文书审核");
                title.setTextColor(Color.parseColor("#FDB221"));
                if (39!=obj.getStateId()){
                    orderlistimage.setImageResource(R.drawable.tb_hetongshenhe_cai);
                }else{
                    orderlistimage.setImageResource(R.drawable.tb_hetongshenhe_hui);
                }

            }else if (TextUtils.equals("PPS",obj.getOrderType())) {  /*PPS（电话咨询服务）*/
                type.setText("电话咨询服务");
                title.setTextColor(Color.parseColor("#7bcca9"));
                if (39!=obj.getStateId()){
                    orderlistimage.setImageResource(R.drawable.tb_dianhua_cai);
                }else{
                    orderlistimage.setImageResource(R.drawable.tb_dianhua_hui);
                }



            }
            // This begins a separate if chain, but since all five codes differ, at most one branch
            // across both chains can match.
            if( TextUtils.equals("EPS",obj.getOrderType())  ){ /*EPS（企业全年法律服务）*/

                type.setText("企业全年服务");
                title.setTextColor(Color.parseColor("#0089df"));
                if (39!=obj.getStateId()){
                    orderlistimage.setImageResource(R.drawable.tb_quannianfuwu_cai);
                }else{
                    orderlistimage.setImageResource(R.drawable.tb_quannianfuwu_hui);
                }
            } else if( TextUtils.equals("ESE",obj.getOrderType()) ){ /*ESE（委托律师服务）*/

                type.setText("委托律师");
                title.setTextColor(Color.parseColor("#4d7ddf"));
                if (39!=obj.getStateId()){
                    orderlistimage.setImageResource(R.drawable.tb_yijianweituo_cai);
                }else{
                    orderlistimage.setImageResource(R.drawable.tb_yijianweituo_huii);
                }
            }
        }
        // A creation time of 0 counts as absent and clears the field to an empty string rather
        // than keeping the old time.
        String releaseTime = "";
        if (obj.getCreateTime() != 0) {
            releaseTime = DateUtil.parserTimeLongToString1(obj.getCreateTime());
        }
        creatime.setText(releaseTime);

        // The order number is set without an emptiness check, unlike the title.
        orderno.setText(obj.getOrderNo());

    }

}
