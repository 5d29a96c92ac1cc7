/*
 * Shows a list of paint items, each a PaintData drawn by a PaintDrawBarItemCellBase cell. An owner
 * can fix a cell width and a cell layout before the list loads. The width set through setCellWidth
 * is applied in onViewCreated to each newly created cell, but only when it is positive.
 * getCellLayoutId falls back to PaintDrawBarItemCell's default layout when the inherited id is
 * zero.
 */
package org.lasque.tusdkpulse.impl.components.widget.paintdraw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import org.lasque.tusdkpulse.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdkpulse.modules.view.widget.paintdraw.PaintData;
import org.lasque.tusdkpulse.modules.view.widget.paintdraw.PaintDrawBarItemCellBase;
import org.lasque.tusdkpulse.modules.view.widget.paintdraw.PaintTableViewInterface;

/**
 * 画笔组件
 */

public class PaintBarTableView extends TuSdkTableView<PaintData,PaintDrawBarItemCellBase> implements PaintTableViewInterface{

    //Cell 宽度
    private int cellWidth;

    /**
     * 获取Cell 宽度
     *
     * @return
     */
    public int getCellWidth() {
        return cellWidth;
    }

    /**
     * 设置Cell 宽度
     *
     * @param cellWidth
     */
    @Override
    public void setCellWidth(int cellWidth) {
        // Only read in onViewCreated, so a width set after cells exist reaches only cells created
        // later.
        this.cellWidth = cellWidth;
    }

    //region init

    public PaintBarTableView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    public PaintBarTableView(Context mContext) {
        super(mContext);
    }

    public PaintBarTableView(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
    }

    @Override
    protected void onViewBinded(PaintDrawBarItemCellBase view, int index)
    {

    }

    @Override
    public void loadView() {
        // The base setup runs first, then the list is marked as having a fixed size.
        super.loadView();
        //设置相同的高度
        this.setHasFixedSize(true);
    }

    @Override
    public int getCellLayoutId()
    {
        // A zero id means no layout was set, as when PaintBarView passes its unset
        // paintBarCellLayoutId of 0. Storing the default here means later calls skip this branch.
        if(super.getCellLayoutId() == 0)
        {
            setCellLayoutId(PaintDrawBarItemCell.getLayoutId());
        }
        return super.getCellLayoutId();
    }

    @Override
    protected void onViewCreated(PaintDrawBarItemCellBase view, ViewGroup parent, int viewType)
    {
        // A width of 0 or less keeps the width given by the cell layout.
        if (this.getCellWidth() > 0) view.setWidth(this.getCellWidth());
    }
}
