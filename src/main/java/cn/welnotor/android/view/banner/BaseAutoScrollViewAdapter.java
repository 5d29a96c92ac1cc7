/*
 * Pager adapter that makes a list loop: the page count is huge and each page position is mapped
 * back to a list index, while subclasses build each page's view in bindView.
 */
package cn.welnotor.android.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class BaseAutoScrollViewAdapter<T> extends PagerAdapter {

	private List<T> dataList;

	public BaseAutoScrollViewAdapter(List<T> datas) {
		this.dataList = datas;
	}

	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public int getCount() {
		if (dataList == null || dataList.isEmpty()) {
			return 0;
		}

		if (dataList.size() == 1) {
			return 1;
		}
		// Two or more items give Integer.MAX_VALUE pages, so swiping seems endless; a single item
		// gives one page.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, position 7 with 3 items gives index 1; bindView still receives the raw
		// position alongside this index.
		int index = position % dataList.size();
		if (index < 0)
			index += dataList.size();
		View view = bindView(position, index, dataList.get(index));
		container.addView(view);
		return view;
	}

	public List<T> getDatas() {
		return dataList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		try {
			container.removeView((View) object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract View bindView(int position, int index, T data);

}
