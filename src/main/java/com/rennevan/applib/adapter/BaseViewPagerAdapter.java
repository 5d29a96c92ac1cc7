/*
 * Supplies ViewPager pages that an OnListener builds on demand and that are kept in a View array
 * with one slot per position. instantiateItem builds a page the first time its position is shown
 * and flags it as a first load. setPrimaryItem passes that flag to initItem and then clears it.
 * destroyItem detaches the page and forgets its view unless caching is on. notifyDataSetChanged
 * starts a countdown, and getItemPosition uses it to report each page still held as gone, so the
 * pager rebuilds them.
 */
package com.rennevan.applib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class BaseViewPagerAdapter extends PagerAdapter {
    /**
     * Set to true when a page view is created and reset on its first setPrimaryItem, so initItem
     * sees true exactly once per creation.
     */
    private boolean[] firsts;// 内容项第一次加载
    private View[] _containers;
    private int size;
    private OnListener mListener;
    /**
     * When false, destroyed pages lose their stored view and are rebuilt through createItemView
     * the next time they are shown.
     */
    private boolean cache;//内容是否缓存

    public BaseViewPagerAdapter(Context context, int size, OnListener listener) {
        this.size = size;
        this.mListener = listener;
        init();
        cache = false;
    }

    /**
     * Replaces both arrays with fresh ones of the current size, so every earlier view and flag is
     * discarded and will be created again.
     */
    private void init() {
        _containers = new View[size];
        firsts = new boolean[size];
    }

    public View[] getContainers() {
        return _containers;
    }

    public View getContainer(int position) {
        return _containers[position];
    }

    /**
     * The arrays are reallocated before notifying, so pages still attached under the old size get
     * POSITION_NONE and are destroyed.
     */
    public void setSize(int size) {
        this.size = size;
        init();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    public boolean getFirst(int position) {
        return firsts[position];
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A null slot means the page was never built or was dropped by destroyItem while caching
        // was off.
        if (_containers[position] == null) {
            firsts[position] = true;
            if (mListener != null)
                _containers[position] = mListener.createItemView(position);
        }
        View view = null;
        if (_containers[position] != null) {
            view = _containers[position];
            if (view != null) {
                container.addView(_containers[position]);
            }
        }
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Only built pages trigger initItem, and clearing the flag makes later selections of the
        // same page report firstLoad false.
        if (_containers[position] != null) {
            if (mListener != null) {
                mListener.initItem(firsts[position], position);
            }
            firsts[position] = false;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (View) arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view != null) {
            container.removeView(view);
            // The identity check keeps a slot that already holds a newer view, and the length
            // check covers positions left over after setSize shrank the arrays.
            if (!cache && position < _containers.length && _containers[position] == view) {
                firsts[position] = false;
                _containers[position] = null;
            }
            if (mListener != null) mListener.destroyItem(position);
        }
    }

    /**
     * Number of getItemPosition calls that must still answer POSITION_NONE.
     */
    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: with size 3 and three pages held, notifyDataSetChanged sets the count to 3, so
        // the next three calls return POSITION_NONE and the pager destroys and recreates those
        // pages; later calls use the default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public interface OnListener {
        View createItemView(int position);

        void initItem(boolean firstLoad, int position);

        void destroyItem(int position);
    }
}
