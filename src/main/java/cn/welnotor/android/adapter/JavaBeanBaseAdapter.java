/*
 * Keeps its own ArrayList of items, which changes only through addAll, remove and clear, and each
 * of these redraws the list. getView inflates a row only when no recycled view is offered. It
 * stores a ViewHolder in the row's tag and reads it back when the row is reused, so each id is
 * looked up once per row. bindView then gets the position, the holder and the item.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * ListView adapter over a list of beans: each row is inflated once from the given layout, and
 * subclasses fill it in bindView through the row's ViewHolder.
 */
public abstract class JavaBeanBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	private final int layoutId;
	/**
	 * The list is owned here. getAll hands out this live list, so edits made through it are not
	 * followed by a notify.
	 */
	private final List<T> list = new ArrayList<T>();

	public JavaBeanBaseAdapter(Context context, int layoutId) {
		this.mContext = context;
		this.layoutId = layoutId;
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing the parent with attachToRoot false keeps the layout's params and leaves
			// attaching the row to the ListView.
			convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Recycled views were made by this adapter, so their tag is the ViewHolder set above.
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(position, holder, getItem(position));
		return convertView;
	}

	protected abstract void bindView(int position, ViewHolder holder, T bean);

	public List<T> getAll() {
		return list;
	}

	public void addAll(Collection<? extends T> beans) {
		list.addAll(beans);
		notifyDataSetChanged();
	}

	public void addAll(T[] beans) {
		// Arrays.asList wraps the array, and addAll then copies the items into list, so later
		// changes to the array do not show.
		addAll(Arrays.asList(beans));
	}

	public void remove(int position) {
		// An index out of range throws IndexOutOfBoundsException.
		list.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * Caches a row's child views by id and lives in the row's tag for as long as the row is
	 * reused.
	 */
	public static class ViewHolder {
		private final View convertView;
		private final SparseArray<View> views = new SparseArray<View>();

		public ViewHolder(View convertView) {
			this.convertView = convertView;
		}

		@SuppressWarnings("unchecked")
		public <V extends View> V getView(int id) {
			View view = views.get(id);
			if (view == null) {
				view = convertView.findViewById(id);
				views.put(id, view);
			}
			return (V) view;
		}

		public View getConvertView() {
			return convertView;
		}
	}
}
