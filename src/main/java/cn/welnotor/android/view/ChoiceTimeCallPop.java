/*
 * Shows a full-screen popup where the user picks one or more call time ranges and writes the
 * choice back to the phone consult screen. The constructor inflates the layout, sets up dismissal
 * and the two buttons, then calls showTelTimeHuntClassify, which loads the ranges asynchronously
 * and adds one check box per range plus a select-all box. The check box listeners keep
 * SelectedTimeIds (range ids) and SelectedTimeIds1 (range labels) in step, keyed by list position.
 * Pressing OK joins those maps into the static timeno and into the text set on
 * PhoneConsultActivity.tv_time.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.PhoneConsultActivity;
import cn.welnotor.android.dao.PhoneConsultDao;
import cn.welnotor.android.entity.EnableTimeRange;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChoiceTimeCallPop extends PopupWindow {

    private TextView cancle;
    private TextView ok;

    private View mMenuView;

    private Context mcontext;

    private CheckBox ershiyidaoershisan;
    private CheckBox allchoice;
    private CheckBox jiudaoshier;
    private CheckBox shierdaoshisi;
    private CheckBox shisidaoshiba;
    private CheckBox shibadaoershiyi;
    private TextView tv_title;
    /**
     * Static, so the joined ids outlive the popup and are shared by every instance; OK overwrites
     * it on each press.
     */
    public static String timeno;
    private String phonetime;
    /**
     * Keyed "cb" plus the list position, so checking the same box twice keeps one entry.
     */
    public Map<String, String> SelectedTimeIds = new HashMap<String, String>();// 接口用时间id
    /**
     * Keyed "mtime" plus the list position; values are the same "start - end" text shown on the
     * box.
     */
    public Map<String, String> SelectedTimeIds1 = new HashMap<String, String>();// 拼接用时间集合
    public Map<String, String> hashmap = new HashMap<String, String>();
    private LinearLayout lltime;
    private boolean all = false;
    /**
     * Sized and filled only when the range list arrives, so it stays null until then.
     */
    private CheckBox[] cbs = null;
    private boolean single = true;
    /**
     * Counts checked range boxes; reaching 5 shows the select-all box as checked.
     */
    private int allnum = 0;

    public ChoiceTimeCallPop(final Context context,
                             View.OnClickListener itemsOnClick) {
        super(context);
        mcontext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_calltime, null);
        ok = (TextView) mMenuView.findViewById(R.id.bt_cancelorder_ok);
        ok.setOnClickListener(itemsOnClick);
        cancle = (TextView) mMenuView
                .findViewById(R.id.bt_cancelorder_cancel);
        cancle.setOnClickListener(itemsOnClick);

        lltime = (LinearLayout) mMenuView.findViewById(R.id.phone_counseling_times);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);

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

            // Consumes every touch. A finger lifted above the top edge of the phonepopo view
            // closes the popup; touches inside it do nothing more here.
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.phonepopo).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        //取消按钮
        cancle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
                // After cancel the field holds an empty map, so pressing OK on this same instance
                // afterwards gives an empty timeno until boxes are checked again.
                SelectedTimeIds = new HashMap<String, String>();
            }
        });
        //确定按钮
        ok.setOnClickListener(new View.OnClickListener() {
            // A HashMap gives its values in no fixed order, so the ids in timeno may come out in
            // any order, e.g. ids 3 and 5 may give "3,5" or "5,3". An empty map gives an empty
            // string.
            public void onClick(View v) {
                try {
                    StringBuffer stringBuffer = new StringBuffer();
                    Collection<String> values = SelectedTimeIds.values();
                    Iterator<String> iterator = values.iterator();
                    int i = 0;
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        if (i == 0) {
                            stringBuffer.append(s);
                        } else {
                            stringBuffer.append("," + s);
                        }
                        i++;

                    }
                    timeno = stringBuffer.toString();
                } catch (Exception e) {

                    e.printStackTrace();
                }
                try {
                    StringBuffer stringBuffer = new StringBuffer();
                    Collection<String> values = SelectedTimeIds1.values();
                    Iterator<String> iterator = values.iterator();
                    int i = 0;
                    // The first label starts the text, "21:00 - 23:00" is appended at the end, and
                    // every other label is put at the front. Traced: "09:00 - 12:00", then "21:00
                    // - 23:00", then "12:00 - 14:00" give "12:00 - 14:00,09:00 - 12:00,21:00 -
                    // 23:00".
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        if (i == 0) {
                            stringBuffer.insert(i, s);
                        } else if (TextUtils.equals("21:00 - 23:00", s.toString())) {
                            stringBuffer.append("," + s);
                        } else {
                            stringBuffer.insert(0, s + ",");
                        }
                        i++;
                    }
                    // Five or more labels are shown as the select-all text instead of the list.
                    if (SelectedTimeIds1.values().size() < 5) {
                        phonetime = stringBuffer.toString();
                    } else {
                        phonetime = "全选";
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
                // Writes to a static view on the activity, so that screen must have set tv_time
                // before OK is pressed.
                PhoneConsultActivity.tv_time.setText(phonetime);
            }
        });
        showTelTimeHuntClassify();
    }

    /**
     * @param title 标题
     */
    public void setPopTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Fetches the ranges through PhoneConsultDao and builds the choice list in lltime. On failure
     * it shows a tappable message instead, so it may run again and add a second set of views.
     */
    private void showTelTimeHuntClassify() {
        PhoneConsultDao.getEnableTimeRange(null, new UIHandler<List<EnableTimeRange>>() {
            @Override
            public void onSuccess(final Result<List<EnableTimeRange>> result) {
                final List<EnableTimeRange> times = result.getData();
                // Sized before any box exists, so the select-all listener can reach every range
                // box by index.
                cbs = new CheckBox[times.size()];
                /**
                 * 代码生成checkbox
                 */

                final CheckBox cb_quanxuan = new CheckBox(mcontext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = CommonUtil.dip2px(mcontext, 10);
                cb_quanxuan.setLayoutParams(params);
                cb_quanxuan.setGravity(Gravity.CENTER_VERTICAL);
                cb_quanxuan.setText("全选");
                // Uses a click listener, not a checked-change one, so the range listeners calling
                // setChecked on this box never run this code.
                cb_quanxuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb_quanxuan.isChecked()) {
                            // Checking each box fires its own listener only if it was unchecked.
                            // That listener adds the label and raises allnum, so boxes that were
                            // already checked are not counted twice.
                            for (int j = 0; j < times.size(); j++) {
                                SelectedTimeIds.put("cb" + j, times.get(j).getId());
                                cbs[j].setChecked(true);
                            }
                        } else {
                            // Unchecking each box runs its listener, which removes the entries and
                            // lowers allnum. Both maps are then replaced by empty ones.
                            for (int j = 0; j < cbs.length; j++) {
                                cbs[j].setChecked(false);
                            }
                            SelectedTimeIds = new HashMap<>();
                            SelectedTimeIds1 = new HashMap<>();
                        }
                    }
                });
                lltime.addView(cb_quanxuan);

                int i = 0;
                for (final EnableTimeRange range : times) {
                    final CheckBox cb = new CheckBox(mcontext);
                    // Copies the loop index into a final local so each listener keeps its own
                    // position key.
                    final int position = i;
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.leftMargin = CommonUtil.dip2px(mcontext, 10);
                    cb.setLayoutParams(params2);
                    cb.setGravity(Gravity.CENTER_VERTICAL);
                    cb.setText(range.getStart_time() + " - " + range.getEnd_time());
                    cb.setTag(range.getId());
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                SelectedTimeIds.put("cb" + position, cb.getTag().toString());
                                SelectedTimeIds1.put("mtime" + position, range.getStart_time() + " - " + range.getEnd_time());
                                allnum++;
                            } else {
                                SelectedTimeIds.remove("cb" + position);
                                SelectedTimeIds1.remove("mtime" + position);
                                cb_quanxuan.setChecked(false);
                                allnum--;
                            }
                            if (allnum >= 5) {
                                cb_quanxuan.setChecked(true);
                            } else {
                                cb_quanxuan.setChecked(false);
                            }
                        }
                    });
                    cbs[i] = cb;
                    i++;
                    lltime.addView(cb);
                }
            }

            @Override
            public void onError(Result<List<EnableTimeRange>> result) {
                // This margin is 10 raw pixels, while the check boxes convert 10 dp with dip2px.
                final TextView tv = new TextView(mcontext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 10;
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                tv.setLayoutParams(lp);
                tv.setText(result.getMsg() + "点我重新加载!");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTextColor(mcontext.getResources().getColor(R.color.red));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts a new load before removing this message, so a second failure adds
                        // a fresh message.
                        showTelTimeHuntClassify();
                        lltime.removeView(tv);
                    }
                });
                lltime.addView(tv);
            }
        });
    }

}
