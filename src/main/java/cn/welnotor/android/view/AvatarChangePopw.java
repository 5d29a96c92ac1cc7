/*
 * Builds a full-screen popup with picture, take-photo and cancel buttons. The same caller-supplied
 * listener receives clicks from all three buttons. The window dims what is behind it with a
 * translucent colour and dismisses itself when a touch is released above the pop_layout panel.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.welnotor.android.R;

public class AvatarChangePopw  extends PopupWindow {

    private View mMenuView;
    private Button rl_picture;
    private Button rl_take_photo;
    private Button rl_avatar_change_cancle;

    public AvatarChangePopw(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_pop_avatar_change, null);
        rl_picture = (Button) mMenuView
                .findViewById(R.id.activity_picture);
        rl_take_photo = (Button) mMenuView
                .findViewById(R.id.activity_take_photo);
        rl_avatar_change_cancle = (Button) mMenuView
                .findViewById(R.id.rl_choose_pic_cancle);

        // One listener serves all three buttons, so it has to tell them apart by view id.
        rl_picture.setOnClickListener(itemsOnClick);
        rl_take_photo.setOnClickListener(itemsOnClick);
        rl_avatar_change_cancle.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public  boolean onTouch(View v, MotionEvent event) {

                // getTop gives the panel's top edge in mMenuView coordinates, the same space as
                // event.getY(). For example, with the panel top at 800, a release at y=300
                // dismisses and a release at y=900 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Dismissal is decided only when the finger lifts, not on press or move.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root, so the ACTION_UP
                // arrives here.
                return true;
            }
        });
    }
}
