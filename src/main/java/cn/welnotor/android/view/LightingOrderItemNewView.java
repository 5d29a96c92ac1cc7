/*
 * Renders one order row. Every constructor funnels into init, which inflates the order list item
 * layout and caches its views; setData then fills them from a LightingOrderItem. setData maps the
 * numeric state to a label, formats the creation time, shows the title, and shows or hides the
 * voice-message bar. When a voice message exists, setWidthRl widens that bar in 10-second steps,
 * converting dp widths to pixels through diptopx.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.LightingOrderItem;
import cn.welnotor.android.util.DateUtil;

/**
 * 订单列表 item
 *
 */

public class LightingOrderItemNewView extends LinearLayout {
    private LayoutInflater inflater;
    private View rootView;
    private TextView tv_order_state;//订单状态
    private TextView tv_order_time;//咨询时间
    private TextView tv_order_descript;//咨询主题
    private TextView kehuwen_tv;
    private RelativeLayout kehuwen_rl;
    private View vivkehu;

    private Context mContext;

    public LightingOrderItemNewView(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LightingOrderItemNewView(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LightingOrderItemNewView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        mContext = context;

        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_lighting_order_list_item, this);

        tv_order_state = (TextView) rootView.findViewById(R.id.tv_order_state);
        vivkehu = rootView.findViewById(R.id.vivkehu);
        tv_order_time = (TextView) rootView.findViewById(R.id.tv_order_time);
        tv_order_descript = (TextView) rootView.findViewById(R.id.tv_order_descript);
        kehuwen_rl = (RelativeLayout) rootView.findViewById(R.id.kehuwen_rl);
        kehuwen_tv = (TextView) rootView.findViewById(R.id.kehuwen_tv);

    }

    /**
     * Expects a non-null item and rewrites the time, title and voice-bar views on every call, so a
     * row can be refilled for another item.
     */
    public void setData(LightingOrderItem mItem) {

        //订单状态
        if (!TextUtils.isEmpty("" + mItem.getStateId())) {

            // Each known state id gets a label, and ids 36 and 50 both read as waiting for a
            // callback. Only 36, 37, 38, 39 and 50 set a text color, so other states keep whatever
            // color the view already has. An id outside the listed ones leaves the previous text
            // in place.
            if (31 == mItem.getStateId()) {
                tv_order_state.setText("尚待律师竞标");


            } else if (32 == mItem.getStateId()) {
                tv_order_state.setText("尚待选定付款");


            } else if (33 == mItem.getStateId()) {
                tv_order_state.setText("客户已撤销该订单");
            } else if (35 == mItem.getStateId()) {
                tv_order_state.setText("客户已选择其他律师");
            } else if (36 == mItem.getStateId()) {
                tv_order_state.setText("等待回电");
                tv_order_state.setTextColor(Color.parseColor("#0191da"));
            } else if (37 == mItem.getStateId()) {
                tv_order_state.setText("服务完成尚待确认");
                tv_order_state.setTextColor(Color.parseColor("#f59701"));
            } else if (38 == mItem.getStateId()) {
                tv_order_state.setText("退款处理中");
                tv_order_state.setTextColor(Color.parseColor("#fb190e"));
            } else if (39 == mItem.getStateId()) {
                tv_order_state.setText("订单结束");
                tv_order_state.setTextColor(Color.parseColor("#f59701"));
            } else if (40 == mItem.getStateId()) {
                tv_order_state.setText("退款申请中");
            } else if (41 == mItem.getStateId()) {
                tv_order_state.setText("退款协商中");
            } else if (42 == mItem.getStateId()) {
                tv_order_state.setText("订单流标");
            } else if (50 == mItem.getStateId()) {
                tv_order_state.setText("等待回电");
                tv_order_state.setTextColor(Color.parseColor("#0191da"));
            }

        }

        //咨询时间
        String orderTime = "";
        // A creation time of 0 is treated as missing and leaves the time view blank rather than
        // formatting it.
        if (mItem.getCreateTime() != 0) {
            orderTime = DateUtil.getConsultTime(mItem.getCreateTime());
        }
        tv_order_time.setText(orderTime);

        //订单简述
        tv_order_descript.setText(mItem.getOrderTitle());

        //客户语音留言
        if (!TextUtils.isEmpty("" + mItem.getAudioLength())) {

            // A zero length hides both the bar and the vivkehu view. Any nonzero length shows them
            // with the seconds followed by a double-prime mark, so 25 gives "25″".
            if (mItem.getAudioLength() != 0) {
                kehuwen_rl.setVisibility(View.VISIBLE);
                vivkehu.setVisibility(View.VISIBLE);
                kehuwen_tv.setText(mItem.getAudioLength() + "″");
                setWidthRl(mItem.getAudioLength());
            } else {
                kehuwen_rl.setVisibility(View.GONE);
                vivkehu.setVisibility(View.GONE);
            }

        } else {
            kehuwen_rl.setVisibility(View.GONE);
            vivkehu.setVisibility(View.GONE);
        }


    }

    /**
     * Picks the bar width from the length: 120dp for 1–10 seconds, rising 10dp per further 10
     * seconds to 170dp for 51–60, and always 38dp tall. For example, 25 falls in 21–30 and gets
     * 140dp. Lengths outside 1–60, including negatives, match no branch and keep the current
     * layout params. New LayoutParams replace the old ones, so any margins they held are dropped.
     */
    private void setWidthRl(int audioLength) {
        if (1 <= audioLength && audioLength <= 10) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(diptopx(mContext, 120), diptopx(mContext, 38));
            kehuwen_rl.setLayoutParams(lp);

        } else if (10 < audioLength && audioLength <= 20) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(diptopx(mContext, 130), diptopx(mContext, 38));
            kehuwen_rl.setLayoutParams(lp);

        } else if (20 < audioLength && audioLength <= 30) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(diptopx(mContext, 140), diptopx(mContext, 38));
            kehuwen_rl.setLayoutParams(lp);

        } else if (30 < audioLength && audioLength <= 40) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(diptopx(mContext, 150), diptopx(mContext, 38));
            kehuwen_rl.setLayoutParams(lp);

        } else if (40 < audioLength && audioLength <= 50) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(diptopx(mContext, 160), diptopx(mContext, 38));
            kehuwen_rl.setLayoutParams(lp);

        } else if (50 < audioLength && audioLength <= 60) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(diptopx(mContext, 170), diptopx(mContext, 38));
            kehuwen_rl.setLayoutParams(lp);

        }
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and rounding half up through the
     * +0.5 before truncation. At density 2.0, 120dp gives 240.5, stored as 240; at density 1.5,
     * 38dp gives 57.5, stored as 57.
     */
    public static int diptopx(Context context, float f) {
        return (int) (f * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
