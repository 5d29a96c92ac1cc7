/*
 * Builds a full-screen popup menu with a cancel item, five text options and a report item, all
 * sending clicks to one listener supplied by the caller. The type argument picks one of two
 * layouts, and every view is then found by the same ids, so both layouts need them. Lifting a
 * finger above the content block closes the popup.
 */
package cn.welnotor.android.voiceorder.view;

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

public class VideoListPop extends PopupWindow {
    private TextView quxiao, txt_1, txt_2, txt_3, txt_4, txt_5;
    /**
     * Public so the caller can show, hide or relabel the report item and its list after building
     * the popup.
     */
    public TextView jubao;
    public LinearLayout jubao_list;
    private View rootview;

    public VideoListPop(Context context, View.OnClickListener onClickListener, int type) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // type 1 picks orderdistencenew2; any other value, including 0 or a negative, picks
        // orderdistencenew.
        if (type == 1) {
            rootview = inflater.inflate(
                    R.layout.orderdistencenew2, null);
        } else {
            rootview = inflater.inflate(R.layout.orderdistencenew,
                    null);
        }
        quxiao = (TextView) rootview.findViewById(R.id.quxiao);
        txt_1 = (TextView) rootview.findViewById(R.id.txt_1);
        txt_2 = (TextView) rootview.findViewById(R.id.txt_2);
        txt_3 = (TextView) rootview.findViewById(R.id.txt_3);
        txt_4 = (TextView) rootview.findViewById(R.id.txt_4);
        txt_5 = (TextView) rootview.findViewById(R.id.txt_5);
        jubao = (TextView) rootview.findViewById(R.id.jubao);

        jubao_list = (LinearLayout) rootview.findViewById(R.id.jubao_list);

        // One listener serves all seven items, so the caller tells them apart by view id.
        quxiao.setOnClickListener(onClickListener);
        txt_1.setOnClickListener(onClickListener);
        txt_2.setOnClickListener(onClickListener);
        txt_3.setOnClickListener(onClickListener);
        txt_4.setOnClickListener(onClickListener);
        txt_5.setOnClickListener(onClickListener);
        jubao.setOnClickListener(onClickListener);

        this.setContentView(rootview);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input such as Back while open; the translucent black
        // background dims what lies behind the full-screen content.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popupAnimation);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 点击弹出内容上方的区域时关闭
        rootview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The top edge of creatlinear inside rootview marks where the content starts. For
                // example, with a top of 800 px a finger lifted at y=500 dismisses the popup, and
                // at y=900 it does not.
                int height = rootview
                        .findViewById(R.id.creatlinear).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes each touch that reaches the root, so it goes no further.
                return true;
            }
        });

    }

}
