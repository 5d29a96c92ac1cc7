/*
 * A full-screen popup with two rows and a cancel button, all wired to the single listener the
 * caller passes in, which tells them apart by view id. It draws a tinted background behind its
 * content and closes itself when a touch is released above the pop_layout panel.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;

public class Accountpopw extends PopupWindow {
    private View mMenuView;
    private Button btn_quxiao;
    private RelativeLayout rl_yinlian,rl_zhifubao;

    public Accountpopw(Activity context,View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_account_pop, null);
        rl_yinlian=(RelativeLayout) mMenuView.findViewById(R.id.rl_yinlian);
        rl_zhifubao=(RelativeLayout) mMenuView.findViewById(R.id.rl_zhifubao);
        btn_quxiao=(Button) mMenuView.findViewById(R.id.btn_quxiao);
        rl_yinlian.setOnClickListener(itemsOnClick);
        rl_zhifubao.setOnClickListener(itemsOnClick);
        // None of these clicks dismisses the popup here; the shared listener decides what each one
        // does and whether to close it.
        btn_quxiao.setOnClickListener(itemsOnClick);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupAnimation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel top and event.getY() use the content view's coordinates, so y < height
                // means the finger lifted above the panel. With a top of 300, a release at y 120
                // dismisses the popup and one at 450 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Every touch on the content view is reported as handled, whether or not it
                // dismissed the popup.
                return true;
            }
        });
    }
}
