// Stand-in for TuSDK's paint bar base: turns its brush colours into the list its table shows, and marks the brush picked.
package org.lasque.tusdkpulse.modules.view.widget.paintdraw;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import org.lasque.tusdkpulse.core.view.TuSdkRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * addBrushGroup rebuilds the brush list, one PaintData per colour read by Color.parseColor, and
 * loadPaints hands it to the table. selectPaint only moves the table's selection and never calls
 * notifySelectedPaint.
 */
public abstract class PaintBarViewBase extends TuSdkRelativeLayout {
    private final List<PaintData> paints = new ArrayList<>();

    public PaintBarViewBase(Context context) {
        super(context);
    }

    public PaintBarViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaintBarViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract <T extends View & PaintTableViewInterface> T getTableView();

    protected abstract void refreshPaintDatas();

    protected abstract void notifySelectedPaint(PaintData data);

    protected void addBrushGroup(List<String> colors) {
        paints.clear();
        for (String color : colors) {
            paints.add(new PaintData(Color.parseColor(color)));
        }
        loadPaints();
    }

    public void loadPaints() {
        refreshPaintDatas();
        PaintTableViewInterface table = getTableView();
        if (table != null) {
            table.setModeList(paints);
            table.reloadData();
        }
    }

    protected void selectPaint(PaintData data, PaintDrawBarItemCellBase cell, int position) {
        PaintTableViewInterface table = getTableView();
        if (table != null) {
            table.changeSelectedPosition(position);
        }
    }
}
