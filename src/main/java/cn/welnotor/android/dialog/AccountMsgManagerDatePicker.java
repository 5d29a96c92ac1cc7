/*
 * Shows a full-screen popup with three linked wheels for picking a date from 1900 up to today.
 * Turning a wheel writes into the shared mselctDate Calendar. A year change calls updateMonth,
 * which rebuilds the month wheel and then calls updateDay, so later wheels reset to a range that
 * is valid for the earlier ones. The adapters compare today's fields (the _c set) with the
 * selection (the _s set) to cap the current year at today's month and day. Callers construct the
 * picker, register a callback with setData, then call show.
 */
package cn.welnotor.android.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.iInterface.ISelectCallback;
import cn.welnotor.android.view.TextItemView;
import cn.welnotor.android.view.wheel.OnWheelChangedListener;
import cn.welnotor.android.view.wheel.WheelView;
import cn.welnotor.android.view.wheel.adapters.AbstractWheelAdapter;

import java.util.Calendar;

public class AccountMsgManagerDatePicker implements View.OnClickListener {
    private WheelView wv_year = null;
    private WheelView wv_month = null;
    private WheelView wv_day = null;

    private RelativeLayout mLayout = null;
    private View mParent = null;
    private Context mContext = null;
    private PopupWindow mPopWindow = null;

    private ISelectCallback mCallback = null;

    /**
     * Today's year, zero-based month and day of month, captured once in init; they set the upper
     * bound of every wheel.
     */
    private int year_c = 0;
    private int moth_c = 0;
    private int day_c = 0;

    /**
     * The current selection: moth_s is zero-based like Calendar.MONTH, and day_s is one-based.
     */
    private int year_s = 0;
    private int moth_s = 0;
    private int day_s = 0;

    private RelativeLayout rl_date_pick_cancle;
    private RelativeLayout rl_date_pick_confirm;

    /**
     * Only YEAR, MONTH and DAY_OF_MONTH are ever set, so the time fields keep the moment of
     * creation; confirm hands over this same instance.
     */
    private Calendar mselctDate = null;
    private Calendar mCurrentDate = null;

    YearAdapter yAdapter = null;

    public AccountMsgManagerDatePicker(Context context, View parent){
        this.mParent = parent;
        init(context);
    }

    private void init(Context context) {
    	//当前日期
        mCurrentDate = Calendar.getInstance();
        year_c = mCurrentDate.get(Calendar.YEAR);
        moth_c = mCurrentDate.get(Calendar.MONTH);
        day_c = mCurrentDate.get(Calendar.DAY_OF_MONTH);
        
        mselctDate = Calendar.getInstance();
        mContext = context;

        mLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_account_msg_manager_wheel_date_picker, null);
        rl_date_pick_cancle = (RelativeLayout) mLayout.findViewById(R.id.datepick_cancle);
        rl_date_pick_confirm = (RelativeLayout) mLayout.findViewById(R.id.datepick_confirm);
        wv_year = (WheelView) mLayout.findViewById(R.id.wv_year);
        wv_month = (WheelView) mLayout.findViewById(R.id.wv_month);
        wv_day = (WheelView) mLayout.findViewById(R.id.wv_day);

        // MATCH_PARENT in both directions makes the popup cover the screen, and true makes it
        // focusable.
        mPopWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopWindow.setBackgroundDrawable(dw);
        mPopWindow.setAnimationStyle(R.style.popupAnimation);

        rl_date_pick_cancle.setOnClickListener(this);
        rl_date_pick_confirm.setOnClickListener(this);
        
        wv_year.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Wheel index 0 is 1900, so year = index + 1900, e.g. index 124 gives 2024; month
				// and day are then reset.
				year_s = wv_year.getCurrentItem()+1900;
				mselctDate.set(Calendar.YEAR, year_s);
                updateMonth();
			}
		} );

        wv_month.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The index maps directly to Calendar's zero-based month, and the day wheel is
                // then rebuilt for that month's length.
                moth_s = wheel.getCurrentItem();
                mselctDate.set(Calendar.MONTH, moth_s);
                updateDay();
            }
        });

        wv_day.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The index is zero-based while DAY_OF_MONTH starts at 1, hence the + 1.
                day_s = wheel.getCurrentItem()+1;
                mselctDate.set(Calendar.DAY_OF_MONTH, day_s);

            }
        });

        yAdapter = new YearAdapter();
        wv_year.setViewAdapter(yAdapter);
        // Starts on the last item, the current year; year_s is set directly so the updateMonth
        // below sees it.
        wv_year.setCurrentItem(yAdapter.getItemsCount() - 1);
        year_s = mCurrentDate.get(Calendar.YEAR);
        mselctDate.set(Calendar.YEAR, year_s);

        wv_year.setVisibleItems(7);
        wv_month.setVisibleItems(7);
        wv_day.setVisibleItems(7);

        updateMonth();
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the popup; only confirm reports, passing -1 for both positions along
        // with the selected Calendar.
        mPopWindow.dismiss();

        switch (v.getId()) {
            case R.id.datepick_cancle:

                break;

            case R.id.datepick_confirm:
                if (mCallback != null) {
                	mCallback.onSelect(-1, -1, mselctDate);
                }

                break;

            default:
                break;
        }

    }

    private void updateMonth() {
        // The current year jumps to today's month, and earlier years start at January (0); a new
        // adapter picks up the new month count.
        moth_s = year_s == year_c ? moth_c : 0;
        mselctDate.set(Calendar.MONTH, moth_s);
        
        wv_month.setViewAdapter(new MothAdapter());
        wv_month.setCurrentItem(moth_s);
        
        updateDay();
    }

    private void updateDay() {
        // Only the current year and month land on today; otherwise the day resets to the 1st,
        // shown at index day_s - 1.
        day_s = (year_c == year_s && moth_s == moth_c) ? day_c : 1;
        mselctDate.set(Calendar.DAY_OF_MONTH, day_s);
        wv_day.setViewAdapter(new DayAdapter());
        wv_day.setCurrentItem(day_s - 1);
    }

    public void setData(ISelectCallback callback) {
        mCallback = callback;
    }

    public void show() {
        mPopWindow.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public int getYear_c() {
        return year_c;
    }

    /**
     * Changes the bound that the adapters and update methods compare against; the wheels keep
     * their current adapters until updateMonth or updateDay replaces them.
     */
    public void setYear_c(int year_c) {
        this.year_c = year_c;
    }

    public static int getDaysByYearMonth(int year, int month) {

        // Setting DATE to 1 before MONTH stops a long current day from spilling over, since a 31st
        // would turn February into March. Rolling DATE back one from the 1st wraps to the month's
        // last day without changing the month, so 2024 with month 1 gives 29.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    private class YearAdapter extends AbstractWheelAdapter {

        @Override
        public int getItemsCount() {
            // One item per year from 1900 through year_c inclusive, e.g. 2024 gives 125 items.
            return year_c - 1900 + 1;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // The label works out to 1900 + index, matching the listener's mapping from index to
            // year.
            if (convertView == null) {
                convertView = new TextItemView(mContext);
            }

            ((TextItemView) convertView).setData(String.valueOf(Integer.valueOf(year_c
                    - (getItemsCount() - 1 - index))) + " 年");
            return convertView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new TextItemView(mContext);
            }

            ((TextItemView) convertView).setData("");

            return convertView;
        }
    }

    private class MothAdapter extends AbstractWheelAdapter {
        @Override
        public int getItemsCount() {
            // In the current year only months up to today's are offered, e.g. moth_c 4 gives 5
            // items; other years offer all 12.
            return year_c == year_s ? moth_c + 1 : 12;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new TextItemView(mContext);
            }
            ((TextItemView) convertView).setData(String.valueOf(index + 1) + " 月");
            return convertView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new TextItemView(mContext);
            }

            ((TextItemView) convertView).setData("");

            return convertView;
        }
    }

    private class DayAdapter extends AbstractWheelAdapter {
        @Override
        public int getItemsCount() {
            // The current year and month stop at today's day; any other month uses its full length
            // from getDaysByYearMonth.
            return year_c == year_s && moth_c == moth_s ? day_c : getDaysByYearMonth(year_s,
                    moth_s);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new TextItemView(mContext);
            }

            ((TextItemView) convertView).setData(String.valueOf(index + 1) + " 日");
            return convertView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new TextItemView(mContext);
            }

            ((TextItemView) convertView).setData("");

            return convertView;
        }
    }

}
