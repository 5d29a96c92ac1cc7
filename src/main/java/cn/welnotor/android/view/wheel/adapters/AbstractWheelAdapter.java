/*
 * Holds the DataSetObservers that wheels register and calls onChanged on each of them when a
 * subclass reports changed items. Subclasses supply the items themselves. getEmptyItem returns
 * null here, so WheelView fills the slots outside the item range with a blank View.
 */
package cn.welnotor.android.view.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the wheel adapters: keeps the observers that the WheelView registers and tells them when
 * the items change.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

	/**
	 * Stays null until the first registration, and the other methods treat null as having no
	 * observers.
	 */
	private List<DataSetObserver> datasetObservers;

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (datasetObservers == null) {
			datasetObservers = new LinkedList<DataSetObserver>();
		}
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (datasetObservers != null) {
			datasetObservers.remove(observer);
		}
	}

	/**
	 * Tells the wheels showing this adapter that its items changed.
	 */
	protected void notifyDataChangedEvent() {
		if (datasetObservers != null) {
			for (DataSetObserver observer : datasetObservers) {
				observer.onChanged();
			}
		}
	}
}
