/*
 * Bottom popup with two number pickers for choosing a quiet-hours start time and end time from
 * fixed five-entry lists. A shared value-change listener keeps startTime and endTime in step with
 * the pickers. Save dismisses the popup and hands both strings to the GetSelectNum callback, while
 * cancel or a tap above the content only dismisses it. Two static helpers use reflection to let a
 * popup or an activity window draw under the status bar.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.imkit.utils.LDebug;

import java.lang.reflect.Field;

public class PopupWindowPreventDisturb extends PopupWindow {

    private View mMenuView;
    private TextView btn_cancel, btn_right;
    private CustomNumberPicker time01,time02;
    private String[] types;
    /**
     * Picker index maps directly into these arrays: index 0 is the first entry and index 4 the
     * last, matching the 0..4 range set on the pickers.
     */
    private String[] times1 = { "20:00", "21:00", "22:00", "23:00","00:00" };
    private String[] times2 = { "06:00", "07:00", "08:00", "09:00","10:00" };
    private int time_num01,time_num02;
    /**
     * These defaults equal the entries at index 2, which is where both pickers start. A save
     * without any scrolling therefore reports 22:00 to 08:00.
     */
    String startTime = "22:00";
    String endTime = "08:00";

    /**
     * Receives the chosen start and end strings when the user saves; it is called after the popup
     * is dismissed.
     */
    GetSelectNum getSelectNum;

    public interface GetSelectNum {
        public void getNum(String time01, String time02);
    }

    @SuppressWarnings("deprecation")
    public PopupWindowPreventDisturb(Activity context, GetSelectNum getSelectNum) {
        super(context);
        this.getSelectNum = getSelectNum;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popups_prevent_disturb, null);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel_prevent);
        btn_right = (TextView) mMenuView.findViewById(R.id.tv_save_disturb);
        time01 = (CustomNumberPicker) mMenuView.findViewById(R.id.time01);
        time02 = (CustomNumberPicker) mMenuView.findViewById(R.id.time02);
        setNumberPickerStyle(time01,1);
        setNumberPickerStyle(time02,2);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LDebug.o(PopupWindowPreventDisturb.this,"000start time = "+time01.getValue()+" 'end Time = "+time02.getValue());
                LDebug.o(PopupWindowPreventDisturb.this,"111start time = "+startTime+" 'end Time = "+endTime);
                dismiss();
                // The strings passed are the ones the value-change listener last stored, not
                // values read from the pickers at this point.
                getSelectNum.getNum(startTime,endTime);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // A semi-transparent black background is also what lets the popup react to touches outside
        // its content.
        this.setBackgroundDrawable(dw);
        // With clipping disabled the popup window may extend past the screen edges, for example
        // over the status bar.
        this.setClippingEnabled(false);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Only a finger lift above the top of the content area dismisses the popup;
                // touches inside it change nothing here.
                int height = mMenuView.findViewById(R.id.ll_content).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including the ones that do
                // not dismiss.
                return true;
            }
        });

    }

    private void setNumberPickerStyle(CustomNumberPicker picker,int num) {
        if (num == 1){
            picker.setDisplayedValues(times1);
        }else {
            picker.setDisplayedValues(times2);
        }

        picker.setMinValue(0);
        picker.setMaxValue(4);
        // Both pickers start at index 2, so they open on 22:00 and 08:00, in step with the
        // startTime and endTime defaults.
        picker.setValue(2);
        picker.setNumberPickerDividerColor(picker);
        picker.setNumberPickerDivider(picker);
        picker.setOnValueChangedListener(onValueChangedListener);

        // 禁止输入框获取焦点进行编辑
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    private NumberPicker.OnValueChangeListener onValueChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // One listener serves both pickers, and the view id decides which array and which
            // field the new index updates.
            switch (picker.getId()) {
                case R.id.time01:
                    startTime = times1[picker.getValue()];
                    break;
                case R.id.time02:
                    endTime = times2[picker.getValue()];
                    break;
                default:
                    break;
            }
        }
    };


    public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow, boolean needFullScreen)
    {
        // Below API 21 nothing is changed.
        if(Build.VERSION.SDK_INT < 21)
            return;
        try
        {
            // Sets the popup's private mLayoutInScreen flag by reflection. If the field is missing
            // or cannot be written, the exception is only printed.
            Field mLayoutInScreenF = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreenF.setAccessible(needFullScreen);
            mLayoutInScreenF.set(popupWindow, needFullScreen);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏透明
     */
    public static void setStatusTransparent(Activity activity){
        Window window = activity.getWindow();
        // The window is placed at the bottom and, from API 21, draws its own system bar background
        // with a transparent status bar.
        if (window != null){
            // 窗口位于底部
            window.setGravity(Gravity.BOTTOM);
            // 5.0 以上版本使用这种方法
            if (Build.VERSION.SDK_INT >= 21) {
                // 由窗口绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 状态栏半透明
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // 设置状态栏颜色
                window.setStatusBarColor(Color.TRANSPARENT);
                // 7.0 以上去掉状态栏的半透明底色
                if(Build.VERSION.SDK_INT >= 24) {
                    try {
                        // From API 24 the decor view's private semi-transparent status bar colour
                        // is also set to transparent by reflection; any failure is silently
                        // ignored.
                        Field field = Class.forName("com.android.internal.policy.DecorView").getDeclaredField(
                                "mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(activity.getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
