/*
 * Shows one order's service terms inside this LinearLayout. init inflates the layout into the view
 * and keeps references to the text fields and the item container. setData then fills them from an
 * AppOrderViewVo, building one OrderMethodItem row for each entry in a JSON list of services.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.order.AppOrderViewVo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class OrderCommonMethodDemand extends LinearLayout {
    private LayoutInflater inflater;
    private Context mContext;
    private View view;
    private TextView tvTime;
    private TextView tv_address;
    private TextView tv_tebie;
    private LinearLayout llItem;

    private View.OnClickListener mClickListener = null;

    public OrderCommonMethodDemand(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public OrderCommonMethodDemand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderCommonMethodDemand(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout to this view, so the findViewById calls
        // below search the inflated children.
        view = inflater.inflate(R.layout.layout_common_method, this);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_tebie = (TextView) view.findViewById(R.id.tv_tebie);
        llItem = (LinearLayout) view.findViewById(R.id.tv_order_method_item);
        tvTime = (TextView) view.findViewById(R.id.tv_order_examine_time);
        mClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        };
    }

    public void setData(AppOrderViewVo vo) {
        // The period text is always formatted with 1, whatever the order holds.
        tvTime.setText(String.format("自首次付款之日起%d年", 1));
        // An areaLimit of "0" means no on-site service; any other value shows the province and
        // city joined by "--". areaLimit must not be null.
        tv_address.setText(vo.getAreaLimit().equals("0") ? "无需现场服务" : "现场服务：" + vo.getProvince() + "--" + vo.getCity());
        tv_tebie.setText(vo.getInstructions());
        // serContent should be a JSON array of objects, each with serverName and serverCount. Old
        // rows are cleared only when parsing yields an array, so repeated calls replace rows
        // instead of stacking them.
        JSONArray itemArray = JSON.parseArray(vo.getSerContent());
        if (itemArray != null) {
            llItem.removeAllViews();
            for (int i = 0; i < itemArray.size(); i++) {
                OrderMethodItem item = new OrderMethodItem(mContext);
                JSONObject object = (JSONObject) itemArray.get(i);
                item.setData(object.getString("serverName"), object.getString("serverCount"));
                llItem.addView(item);
            }
        }
    }
}
