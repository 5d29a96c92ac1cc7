/*
 * Draws a vertical picker: a strip of adapter item views, shifted by the current item and a pixel
 * offset, with two lines framing the middle slot. Touch events go to a GestureDetector. Drags call
 * doScroll directly, and flings start a Scroller whose steps scrollingRunnable replays through
 * doScroll. A release, or the end of an animation, calls justify, which animates onto the nearest
 * item. doScroll moves whole item heights out of scrollingOffset into currentItem, so currentItem
 * plus scrollingOffset is the shared position that onDraw reads. itemHeight comes from the first
 * child measured in buildItems, and scrolling does nothing while it is 0.
 */
package cn.welnotor.android.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.welnotor.android.view.wheel.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems items of its adapter around the current one, which
 * sits in the middle between two lines. Dragging or flinging turns it; it always comes to rest on
 * an item, and every change of the current item goes to the changing listeners.
 */
public class WheelView extends View {

	private static final int DEF_VISIBLE_ITEMS = 5;
	private static final int SCROLLING_DURATION = 400;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private int itemHeight = 0;
	/**
	 * Pixels the strip is shifted from resting exactly on currentItem. A positive value moves the
	 * content down, toward earlier items. After each doScroll its size is below itemHeight, or
	 * exactly itemHeight when held at either end.
	 */
	private int scrollingOffset;

	private LinearLayout itemsLayout;
	/**
	 * Adapter index of the first child in itemsLayout. It is negative near the start, and those
	 * slots hold empty items.
	 */
	private int firstItem;

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final Paint linePaint = new Paint();
	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * Scroller y already applied to the wheel. It must be zeroed before every fling or
	 * startScroll, because both start at y 0 and the runnable turns each getCurrY into a delta
	 * against this value.
	 */
	private int lastScrollY;

	/**
	 * buildItems reads the adapter again on every measure and draw, so a data change only needs a
	 * new layout pass and a redraw.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
			invalidate();
		}
	};

	/**
	 * One animation frame. For example, justify starts a scroll of dy 30, so getCurrY runs from 0
	 * to 30, the deltas add up to -30, and doScroll takes a 30 px offset back to 0. The runnable
	 * reposts itself until the scroller finishes.
	 */
	private final Runnable scrollingRunnable = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (more && !scroller.isFinished()) {
				post(this);
			} else if (scrollingOffset != 0) {
				justify();
			}
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		linePaint.setColor(Color.parseColor("#DDDDDD"));
		// The stroke is set to the display density, so the lines are one density-independent pixel
		// thick.
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any fling or justify animation, so the finger takes over from
				// the current position.
				scroller.forceFinished(true);
				removeCallbacks(scrollingRunnable);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is positive when the finger moves up. Negating it makes dragging down
				// give a positive delta, which turns toward earlier items.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The y bounds leave the fling effectively unbounded, so only doScroll's clamping
				// stops it at the ends. Negating the velocity makes lastScrollY minus currY carry
				// the same sign as a drag in that direction.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				post(scrollingRunnable);
				return true;
			}
		});
	}

	/**
	 * Only the layout is requested, and onDraw rebuilds the items with the new count anyway.
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	/**
	 * Moves dataObserver from the old adapter to the new one and drops itemsLayout, so the next
	 * buildItems creates a fresh one. currentItem and itemHeight are kept.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		itemsLayout = null;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * With 7 items, an index of 10 becomes 6 and an index of -3 becomes 0. The offset is always
	 * zeroed, and listeners hear only a real change, as (old, new).
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	/**
	 * Moves the wheel by delta pixels; each whole item passed makes the next one current.
	 */
	private void doScroll(int delta) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || itemHeight == 0) {
			return;
		}
		scrollingOffset += delta;
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		int itemCount = viewAdapter.getItemsCount();
		if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= itemCount) {
			count = currentItem - itemCount + 1;
			pos = itemCount - 1;
		}
		// setCurrentItem zeroes scrollingOffset, so the running offset is saved first and the
		// moved items are taken off afterwards.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		scrollingOffset = offset - count * itemHeight;
		// Past either end the wheel stops with at most one item of slack.
		if ((pos == 0 && scrollingOffset > itemHeight) || (pos == itemCount - 1 && scrollingOffset < -itemHeight)) {
			scrollingOffset = scrollingOffset > 0 ? itemHeight : -itemHeight;
		}
		invalidate();
	}

	/**
	 * Turns the wheel to rest on the nearest item.
	 */
	private void justify() {
		int offset = scrollingOffset;
		if (Math.abs(offset) > itemHeight / 2) {
			offset += offset < 0 ? itemHeight : -itemHeight;
		}
		if ((currentItem == 0 && scrollingOffset > 0) || (viewAdapter != null && currentItem == viewAdapter.getItemsCount() - 1 && scrollingOffset < 0)) {
			offset = scrollingOffset;
		}
		if (offset != 0) {
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			post(scrollingRunnable);
		}
	}

	/**
	 * Puts the views of the items around the current one into itemsLayout, one more than visible
	 * on each side.
	 */
	private void buildItems(int width) {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
		itemsLayout.removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		firstItem = currentItem - visibleItems / 2 - 1;
		int lastItem = currentItem + visibleItems / 2 + 1;
		for (int i = firstItem; i <= lastItem; i++) {
			View view = null;
			if (i >= 0 && i < viewAdapter.getItemsCount()) {
				view = viewAdapter.getItem(i, null, itemsLayout);
			} else {
				view = viewAdapter.getEmptyItem(null, itemsLayout);
			}
			if (view == null) {
				view = new View(getContext());
			}
			itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// The width is exact when known and unspecified otherwise. The height is unspecified so
		// that each child takes its natural height.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Takes the first non-zero child height. Once itemHeight is set, this loop never measures
		// it again.
		for (int i = 0; i < itemsLayout.getChildCount() && itemHeight == 0; i++) {
			itemHeight = itemsLayout.getChildAt(i).getMeasuredHeight();
		}
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthMeasureSpec);
		buildItems(width - getPaddingLeft() - getPaddingRight());
		if (width == 0 && itemsLayout != null) {
			width = itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
		}
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		buildItems(getWidth() - getPaddingLeft() - getPaddingRight());
		int center = getHeight() / 2;
		canvas.save();
		// The centre of the current child, minus the view's centre. With 5 visible items, the
		// current item is child 3, so 3 × 40 + 20 - 100 = 40. Translating by -40 puts that child
		// at 80..120, centred on 100, before scrollingOffset is added.
		int top = (currentItem - firstItem) * itemHeight + itemHeight / 2 - center;
		canvas.translate(getPaddingLeft(), -top + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed even when the wheel is disabled or has no adapter, so they do not
		// reach views underneath.
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		// On a release that starts a fling, the detector returns true and the fling's runnable
		// justifies at its end. A plain drag returns false here and is justified at once.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}
}
