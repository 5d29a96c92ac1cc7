/*
 * Lets the user set a daily do-not-disturb window in whole hours, then saves it locally and on the
 * server. initView reads the stored start and end from the login manager's message setting and
 * uses them to set the toggle and the two pickers' positions. Changing a picker updates its label
 * and turns the toggle on. The save click turns the labels into HH:mm:ss strings, or into the
 * full-day range 00:00:00 to 24:00:00 when the toggle is off, and passes them to saveTime.
 */
package cn.welnotor.android.act.xin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserMessageSetting;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.TagUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.CustomNumberPicker;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class PreventDisturbActivity extends BaseActivity {
    private TextView tv_save_disturb, tv_cancel_prevent, tv_time_prevent01, tv_time_prevent03;
    private ToggleButton togglebutton;
    private CustomNumberPicker time01, time02;
    /**
     * Hour labels used by both pickers; a picker's value is an index into this array, so index 22
     * displays "22:00".
     */
    private String[] times = new String[]{"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00",
            "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};
    private String[] times1 = new String[]{"08:00", "09:00", "10:00", "11:00", "00:00"};
    private String[] times2 = new String[]{"06:00", "07:00", "08:00", "09:00", "10:00"};
    /**
     * Indexes into times that match the start and end labels; each stays 0 when no label matches,
     * for example when the stored minutes are not 00.
     */
    private int time_num01, time_num03;
    String startTime, endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevent_disturb);
        initView();
    }

    private void initView() {
        tv_save_disturb = (TextView) findViewById(R.id.tv_save_disturb);
        tv_cancel_prevent = (TextView) findViewById(R.id.tv_cancel_prevent);
        tv_cancel_prevent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save_disturb.setOnClickListener(click);
        togglebutton = (ToggleButton) findViewById(R.id.togglebutton);
        // The first five characters keep only the HH:mm part, for example "22:00" from "22:00:00";
        // saving appends ":00" again.
        startTime = LoginManagerNew.getInstance().getMessageSetting().getFreeTimeStart().substring(0, 5);
        endTime = LoginManagerNew.getInstance().getMessageSetting().getFreeTimeEnd().substring(0, 5);
        Log.i("test", LoginManagerNew.getInstance().getMessageSetting().getFreeTimeStart());
        // The range 00:00 to 24:00 is what saving with the toggle off writes, so it reads back as
        // off; any other range turns the toggle on.
        if (TextUtils.equals(startTime, "00:00") && TextUtils.equals(endTime, "24:00")) {
            togglebutton.setChecked(false);
        } else {
            togglebutton.setChecked(true);
        }
        time01 = (CustomNumberPicker) findViewById(R.id.time01);
        time02 = (CustomNumberPicker) findViewById(R.id.time02);
        tv_time_prevent01 = (TextView) findViewById(R.id.tv_time_prevent01);
        tv_time_prevent03 = (TextView) findViewById(R.id.tv_time_prevent03);
        tv_time_prevent01.setText(startTime);
        // 24:00 is not in times, so it is shown as 00:00, which lets the lookup below resolve it
        // to index 0.
        if (TextUtils.equals(endTime, "24:00")) {
            tv_time_prevent03.setText("00:00");
        } else {
            tv_time_prevent03.setText(endTime);
        }
        for (int i = 0; i < times.length; i++) {
            if (TextUtils.equals(tv_time_prevent01.getText(), times[i])) {
                time_num01 = i;
            }
        }
        for (int i = 0; i < times.length; i++) {
            if (TextUtils.equals(tv_time_prevent03.getText(), times[i])) {
                time_num03 = i;
            }
        }
        setNumberPickerStyle(time01, time_num01);
        setNumberPickerStyle(time02, time_num03);
    }

    /**
     * Binds a picker to the full times array with the range 0 to 23 and selects the given index;
     * min is that starting index, not a lower bound.
     */
    private void setNumberPickerStyle(CustomNumberPicker number_picker, int min) {
        number_picker.setDisplayedValues(times);
        number_picker.setMinValue(0);
        number_picker.setMaxValue(times.length - 1);
        number_picker.setValue(min);
        number_picker.setNumberPickerDividerColor(number_picker);
        number_picker.setNumberPickerDivider(number_picker); // 分割线
        // Stops the picker's inner text field from taking focus, so values change by scrolling
        // rather than typing.
        number_picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        number_picker.setPickerSelectedStyle(number_picker);// 选中设置样式
        number_picker.setOnValueChangedListener(onValueChangedListener);

        /********************** 滑动事件 *****************************/

        number_picker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                switch (scrollState) {
                    case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE: // 没有滑动状态
                        Log.i("dddddd", "onScrollStateChange: " + "不滑动");
                        break;
                    case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 滑动状态
                        Log.i("dddddd", "onScrollStateChange: " + "滑动中");
                        break;
                    case NumberPicker.OnScrollListener.SCROLL_STATE_FLING: // 后续滑动状态
                        Log.i("dddddd", "onScrollStateChange: " + "后续滑动(飞呀飞，根本停下来)");
                        break;
                }
            }
        });

    }

    /**
     * Shared by both pickers, which are told apart by view id. Touching either picker means a
     * custom window, so the toggle is switched on. For example, scrolling time02 to index 7 sets
     * the end label to "07:00".
     */
    private NumberPicker.OnValueChangeListener onValueChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal,
                                  int newVal) {
            picker.performClick();
            togglebutton.setChecked(true);
            switch (picker.getId()) {
                case R.id.time01:
                    tv_time_prevent01.setText(times[picker.getValue()]);
                    break;
                case R.id.time02:
                    tv_time_prevent03.setText(times[picker.getValue()]);
                    break;
            }
        }
    };

    /**
     * Updates the cached setting and writes it locally before the request, so the local copy
     * changes even if the server call fails. It then posts userid and both times. When "s" is true
     * it calls TagUtil.setAliYunPushTime and closes the screen once the toast is cancelled;
     * otherwise it shows a failure toast and stays open.
     */
    private void saveTime(String freeTimeStart, String freeTimeEnd) {
        UserMessageSetting um = LoginManagerNew.getInstance().getMessageSetting();
        um.setFreeTimeStart(freeTimeStart);
        um.setFreeTimeEnd(freeTimeEnd);
        LocalKeeperNew.writeUserMessageSetting(this, um);
        RequestParams params = new RequestParams();
        showLoading();
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("freeTimeStart", freeTimeStart);
        params.put("freeTimeEnd", freeTimeEnd);
        LoginDao.commitDisturbTime(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jobj = new JSONObject(result.getData());
                if (jobj.optBoolean("s")) {
                    TagUtil.setAliYunPushTime();
                    showToast("保存成功", new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            finish();
                        }
                    });
                } else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onError(Result<String> result) {
                // A network error only hides the loading indicator; no message is shown.
                cancelLoading();
            }
        });
    }

    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Equal start and end labels are rejected. Otherwise 22:00 and 07:00 are sent as
            // 22:00:00 and 07:00:00; the start does not have to come before the end.
            if (togglebutton.isChecked()) {
                if (TextUtils.equals(tv_time_prevent01.getText(), tv_time_prevent03.getText())) {
                    showToast("不能选择同一时间");
                } else {
                    saveTime(tv_time_prevent01.getText().toString() + ":00", tv_time_prevent03.getText().toString() + ":00");
                }
            } else {
                // With the toggle off the full-day range is sent, which is the same pair initView
                // reads as off.
                saveTime("00:00:00", "24:00:00");
            }
        }
    };
}
