/*
 * A full-screen popup offering two choices, each a row with a check image, whose starting check
 * state is picked by a flag. Taps on either row go to the listener passed in, and that listener
 * can reach both images through the getters to move the mark. A touch released above the popup's
 * pop_layout panel resets the arrow image on the owning activity and dismisses the popup. That
 * step casts the context, so the Activity given to the constructor must be an
 * AccountMsgManagerActivity.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.AccountMsgManagerActivity;

public class AccountMsgManagerPopw extends PopupWindow {
    private View mMenuView;
    private RelativeLayout rl_geren, rl_qiye;
    private ImageView iv_geren, iv_qiye;

    /**
     * Exposes the image so the caller's click handler can swap its drawable after a choice is
     * made.
     */
    public ImageView getIv_geren() {
        return iv_geren;
    }

    public ImageView getIv_qiye() {
        return iv_qiye;
    }

    private Context context;

    public AccountMsgManagerPopw(Activity context, View.OnClickListener itemsOnClick, boolean isCompany) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_pop_account_msg_manager, null);
        rl_geren = (RelativeLayout) mMenuView.findViewById(R.id.rl_geren);
        rl_qiye = (RelativeLayout) mMenuView.findViewById(R.id.rl_qiye);
        iv_geren = (ImageView) mMenuView.findViewById(R.id.iv_geren);
        iv_qiye = (ImageView) mMenuView.findViewById(R.id.iv_qiye);
        // When isCompany is true, iv_qiye gets btn_xuanze_h and iv_geren gets btn_xuanze_n; when
        // false the two are swapped, so exactly one image starts with the _h drawable.
        if(isCompany){
            iv_qiye.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_xuanze_h));
            iv_geren.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_xuanze_n));
        }else{
            iv_geren.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_xuanze_h));
            iv_qiye.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_xuanze_n));
        }
        rl_geren.setOnClickListener(itemsOnClick);
        rl_qiye.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        //设置宽高
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        //设置弹出窗口可点击
        this.setFocusable(true);
        //设置动画
        this.setAnimationStyle(R.style.popupAnimation);
        //设置背景颜色
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(false);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top and event.getY() are both measured in the content view, so a
                // value smaller than the top means the touch lies in the area above the panel.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int x = (int)event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release above the panel, the stored context is cast to
                    // AccountMsgManagerActivity to reset its arrow drawable before dismissing;
                    // with any other activity type this cast throws.
                    if (x < height) {
                        ((AccountMsgManagerActivity) AccountMsgManagerPopw.this.context).getIv_arrow().setImageDrawable(AccountMsgManagerPopw.this.context.getResources().getDrawable(R.drawable.temp_home_arrow));
                        dismiss();
                    }
                }
                // Every touch on the content view is reported as handled, including presses and
                // moves that end without a dismissal.
                return true;
            }
        });
    }
}
