/*
 * Draws a border and a 4 by 4 grid of light grey lines. On every touch event it first calls each
 * registered ITouchEventResponse with this view, then runs normal touch handling.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表的底板：画出边框和经纬网格，触摸时通知所有注册的监听
 */
public class GridChart extends View implements ITouchEventNotify {

	// 网格的行数和列数
	private static final int GRID_ROWS = 4;
	private static final int GRID_COLUMNS = 4;

	private Paint mGridPaint;
	private List<ITouchEventResponse> notifyList = new ArrayList<ITouchEventResponse>();

	public GridChart(Context context) {
		super(context);
		init();
	}

	public GridChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GridChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mGridPaint.setColor(Color.LTGRAY);
		mGridPaint.setStrokeWidth(1);
		mGridPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// One less than the size, so the 1 px right and bottom edges fall inside the view.
		float width = getWidth() - 1;
		float height = getHeight() - 1;
		canvas.drawRect(0, 0, width, height, mGridPaint);
		for (int i = 1; i < GRID_ROWS; i++) {
			// Only inner lines are drawn here; a drawable height of 400 puts them at 100, 200 and
			// 300.
			float y = height * i / GRID_ROWS;
			canvas.drawLine(0, y, width, y, mGridPaint);
		}
		for (int i = 1; i < GRID_COLUMNS; i++) {
			float x = width * i / GRID_COLUMNS;
			canvas.drawLine(x, 0, x, height, mGridPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		notifyEventAll(this);
		// A view that is not clickable gets false from super and no further events of that
		// gesture, so listeners then hear only the first touch.
		return super.onTouchEvent(event);
	}

	@Override
	public void addNotify(ITouchEventResponse ntf) {
		// Duplicates are allowed, and a listener added twice is notified twice.
		notifyList.add(ntf);
	}

	@Override
	public void removeNotify(int id) {
		// Removes by list position, not by listener. Later entries move down one place, and an
		// index out of range is ignored.
		if (id >= 0 && id < notifyList.size()) {
			notifyList.remove(id);
		}
	}

	@Override
	public void removeAllNotify() {
		notifyList.clear();
	}

	@Override
	public void notifyEventAll(GridChart gc) {
		// Listeners must not add or remove entries while being notified, since the list is being
		// iterated.
		for (ITouchEventResponse ntf : notifyList) {
			ntf.notifyEvent(gc);
		}
	}
}
