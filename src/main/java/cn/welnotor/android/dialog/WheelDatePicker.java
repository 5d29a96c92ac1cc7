/*
 * Presents a centered popup with year, month and day wheels limited to dates from 1900 up to the
 * day the picker was built, and hands the chosen date to an ISelectCallback. Each wheel's change
 * listener writes its value into the shared Calendar mselctDate and resets the wheels below it: a
 * year change rebuilds the month wheel, which in turn rebuilds the day wheel. The adapters size
 * themselves from year_s and moth_s, so those fields must be updated before each adapter is set.
 * The title button with id 1 delivers mselctDate, and every title button closes the popup.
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
import cn.welnotor.android.view.TitleLayout;
import cn.welnotor.android.view.wheel.OnWheelChangedListener;
import cn.welnotor.android.view.wheel.WheelView;
import cn.welnotor.android.view.wheel.adapters.AbstractWheelAdapter;

import java.util.Calendar;

public class WheelDatePicker {

	private WheelView wv_year = null;
	private WheelView wv_month = null;
	private WheelView wv_day = null;
	private RelativeLayout mLayout = null;
	private View mParent = null;
	private Context mContext = null;
	private TitleLayout title_layout = null;
	private PopupWindow mPopWindow = null;
	private ISelectCallback mCallback = null;

	/**
	 * Snapshot of the current date taken in init; moth_c is 0-based, as in Calendar.MONTH.
	 */
	private int year_c = 0; // 当前时间
	private int moth_c = 0;
	private int day_c = 0;

	/**
	 * The selection: moth_s is a 0-based month and day_s a 1-based day of the month.
	 */
	private int year_s = 0; // 所选时间
	private int moth_s = 0;
	private int day_s = 0;
	/**
	 * The same Calendar instance is passed to every onSelect, so a caller holding it sees later
	 * wheel changes.
	 */
	private Calendar mselctDate = null;
	private Calendar mCurrentDate = null;

	public WheelDatePicker(Context context, View parent) {
		this.mParent = parent;
		init(context);

	}

	private void init(Context context) {
		mCurrentDate = Calendar.getInstance();
		year_c = mCurrentDate.get(Calendar.YEAR);
		moth_c = mCurrentDate.get(Calendar.MONTH);
		day_c = mCurrentDate.get(Calendar.DAY_OF_MONTH);

		mselctDate = Calendar.getInstance();
		mContext = context;
		mLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_wheel_date_picker, null);
		title_layout = (TitleLayout) mLayout.findViewById(R.id.title_layout);
		wv_year = (WheelView) mLayout.findViewById(R.id.wv_year);
		wv_month = (WheelView) mLayout.findViewById(R.id.wv_month);
		wv_day = (WheelView) mLayout.findViewById(R.id.wv_day);

		mPopWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		mPopWindow.setBackgroundDrawable(new ColorDrawable(
				R.color.comm_touming_gray));
		title_layout.setCallback(new TitleLayout.TitleLayoutCallback() {

			@Override
			public void onButtonClick(int btnId, View v) {
				if (btnId == 1) {
					if (mCallback != null) {
						// Both int arguments are always -1; the date travels only in the Calendar.
						mCallback.onSelect(-1, -1, mselctDate);
					}
				}
				mPopWindow.dismiss();
			}
		});
		title_layout.setBtnRight(1);
		wv_year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Item 0 is 1900, so index 5 means 1905. Changing the year resets the month and
				// the day.
				year_s = wv_year.getCurrentItem() + 1900;
				mselctDate.set(Calendar.YEAR, year_s);
				updateMonth();
			}
		});
		wv_month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The wheel index is used directly as the 0-based Calendar month.
				moth_s = wheel.getCurrentItem();
				mselctDate.set(Calendar.MONTH, moth_s);
				updateDay();

			}
		});
		wv_day.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Index 0 is the 1st of the month.
				day_s = wheel.getCurrentItem() + 1;
				mselctDate.set(Calendar.DATE, day_s);

			}
		});
		yAdapter = new YearAdapter();
		wv_year.setViewAdapter(yAdapter);
		// The last item is the current year, so the picker opens on today's year.
		wv_year.setCurrentItem(yAdapter.getItemsCount() - 1);
		// year_s is set directly rather than through the year listener, so updateMonth can then
		// build the month and day wheels to match.
		year_s = mCurrentDate.get(Calendar.YEAR);
		mselctDate.set(Calendar.YEAR, year_s);
		wv_year.setVisibleItems(7);
		wv_month.setVisibleItems(7);
		wv_day.setVisibleItems(7);
		updateMonth();

	}

	YearAdapter yAdapter = null;

	private void updateMonth() {
		// In the current year the month snaps back to the current month; in any other year it
		// resets to January.
		moth_s = year_s == year_c ? moth_c : 0;
		mselctDate.set(Calendar.MONTH, moth_s);
		// A new adapter is set because the month count depends on year_s.
		wv_month.setViewAdapter(new MothAdapter());
		wv_month.setCurrentItem(moth_s);
		updateDay();
	}

	private void updateDay() {
		// The day snaps to today in the current month and to the 1st otherwise; the wheel position
		// is day_s - 1.
		day_s = (year_s == year_c && moth_s == moth_c) ? day_c : 1;
		mselctDate.set(Calendar.DATE, day_s);
		wv_day.setViewAdapter(new DayAdapter());
		wv_day.setCurrentItem(day_s - 1);

	}

	public void setData(String title, ISelectCallback callback) {
		this.mCallback = callback;
		title_layout.setTitle(title);
	}

	public void show() {
		mPopWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
	}

	private class YearAdapter extends AbstractWheelAdapter {

		@Override
		public int getItemsCount() {
			// Spans 1900 through the current year inclusive, which is year_c - 1899 items.
			return year_c - 1900 + 1;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new TextItemView(mContext);
			}
			((TextItemView) convertView).setData(String.valueOf(year_c - (getItemsCount() - 1 - index)) + " 年");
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
			// In the current year only months up to today's are offered. With moth_c = 2 that is 3
			// items, January to March.
			return year_c == year_s ? moth_c + 1 : 12;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new TextItemView(mContext);
			}
			((TextItemView) convertView).setData(String.valueOf(1 + index)
					+ " 月");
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
			// In the current month the days stop at today's date; otherwise the full length of the
			// month is used.
			return (year_c == year_s && moth_c == moth_s) ? day_c
					: getDaysByYearMonth(year_s, moth_s);
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new TextItemView(mContext);
			}
			((TextItemView) convertView).setData(String.valueOf(1 + index)
					+ " 日");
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

	/**
	 * month is 0-based. The day is set to 1 before the month so that a large day, such as 31,
	 * cannot spill into the next month. Rolling DATE back by 1 from the 1st wraps to the last day
	 * of the same month without changing the month, so February of a leap year gives 29.
	 */
	public static int getDaysByYearMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.DATE, 1);
		calendar.set(Calendar.MONTH, month);
		calendar.roll(Calendar.DATE, -1);
		return calendar.get(Calendar.DATE);
	}
}
