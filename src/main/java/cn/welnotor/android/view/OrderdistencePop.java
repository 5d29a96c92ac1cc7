/*
 * Shows a full-screen popup over a half-transparent backdrop whose tappable text items all report
 * to the one click listener the caller supplies, so the caller tells them apart by view. Nothing
 * here dismisses the popup when an item is tapped. Each constructor inflates its own layout, and
 * the three-argument one uses a layout with one more item, exposed by getBaoCun. A touch that
 * lifts above the top of the creatlinear panel dismisses the popup, and the getters hand back the
 * item views so the caller can restyle them.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;

import java.util.List;

public class OrderdistencePop extends PopupWindow {
    private Context mcontext;
    private TextView jindaoyuan,yuandaojin,quxiao,baocun;
    private View rootview;
    private LinearLayout creatlinear;
    private String order;
    private List<String> list = null;

    public OrderdistencePop(Context mcontext, View.OnClickListener onclick){
        this.mcontext = mcontext;
        // Inflated without a parent because the PopupWindow hosts the view through setContentView.
        rootview = ((LayoutInflater) mcontext
                .getSystemService(mcontext.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.orderdistence, null);

        jindaoyuan = (TextView) rootview.findViewById(R.id.jindaoyuan);
        yuandaojin = (TextView) rootview.findViewById(R.id.yuandaojin);
        creatlinear = (LinearLayout) rootview.findViewById(R.id.creatlinear);
        quxiao = (TextView) rootview.findViewById(R.id.quxiao);
        jindaoyuan.setOnClickListener(onclick);
        yuandaojin.setOnClickListener(onclick);
        quxiao.setOnClickListener(onclick);
        // 设置弹出窗体的View
        this.setContentView(rootview);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // rootview添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        rootview.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top is read at touch time, in rootview coordinates like the event's
                // y; for example, with the panel starting at 600 px, a lift at y 420 dismisses and
                // one at 700 does not.
                int height = rootview.findViewById(R.id.creatlinear).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes the down event too, which is what lets the later
                // ACTION_UP reach this listener.
                return true;
            }
        });

    }
    /**
     * Leaves mcontext null, and the flag value is never read; it only selects this overload and
     * its layout.
     */
    public OrderdistencePop(Context mcontext, View.OnClickListener onclick,boolean flag){
        rootview = ((LayoutInflater) mcontext
                .getSystemService(mcontext.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.orderdistence1, null);

        jindaoyuan = (TextView) rootview.findViewById(R.id.jindaoyuan);
        yuandaojin = (TextView) rootview.findViewById(R.id.yuandaojin);
        quxiao = (TextView) rootview.findViewById(R.id.quxiao);
        baocun=(TextView) rootview.findViewById(R.id.baocun);
        jindaoyuan.setOnClickListener(onclick);
        yuandaojin.setOnClickListener(onclick);
        quxiao.setOnClickListener(onclick);
        baocun.setOnClickListener(onclick);
        // 设置弹出窗体的View
        this.setContentView(rootview);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // rootview添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        rootview.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The orderdistence1 layout must also contain creatlinear, or this lookup returns
                // null and the touch throws.
                int height = rootview.findViewById(R.id.creatlinear).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }
    public TextView getJindaoyuan(){
        return jindaoyuan;
    }
    public TextView getYuandaojin(){
        return yuandaojin;
    }
    /**
     * Returns null for a popup built with the two-argument constructor, which has no such item.
     */
    public TextView getBaoCun(){
        return baocun;
    }
}
