/*
 * A list cell that shows one paint's colour as a round dot. bindModel reads the model data as an
 * Integer colour and draws a 40 dp oval bitmap with a white stroke. Selection callbacks resize the
 * dot: 25 dp square when selected, 20 dp when deselected. bindModel and both callbacks use the
 * colorImage field directly, so loadView must have cached it before they run.
 */
package org.lasque.tusdkpulse.impl.components.widget.paintdraw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.utils.ContextUtils;
import org.lasque.tusdkpulse.core.utils.image.BitmapHelper;
import org.lasque.tusdkpulse.core.view.TuSdkImageView;
import org.lasque.tusdkpulse.modules.view.widget.paintdraw.PaintData;
import org.lasque.tusdkpulse.modules.view.widget.paintdraw.PaintDrawBarItemCellBase;

/**
 * 画笔组件
 */

public class PaintDrawBarItemCell extends PaintDrawBarItemCellBase
{

    /**
     * 获取默认PaintDrawBarItemCell Layout
     *
     * @return
     */
    public static int getLayoutId()
    {
        return TuSdkContext.getLayoutResId("tusdk_impl_component_widget_paint_bar_item_cell");
    }

    //region UI 变量
    /** TuSdkImageView 颜色原点*/
    private TuSdkImageView colorImage;
    //endregion

    //region init

    public PaintDrawBarItemCell(Context context) {
        super(context);
    }

    public PaintDrawBarItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaintDrawBarItemCell(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
    }

    //endregion

    /**
     *  获取颜色原点
     * @return
     */
    private ImageView getColorImage()
    {
        if (colorImage == null)
        {
            // The cast assumes the view named lsq_item_color is a TuSdkImageView.
            colorImage = (TuSdkImageView) this.getViewById("lsq_item_color");
        }
        return colorImage;
    }
    /**
     * Replaced on every bind, so each cell holds only the bitmap for its current paint.
     */
    private Bitmap ovalBitmap ;

    @Override
    protected void bindModel() {
        PaintData data = this.getModel();
        // The model data must be an Integer colour, or the cast fails. The bitmap is 40 dp square,
        // for example 80 x 80 px at density 2, and the dot's layout size then scales it.
        ovalBitmap = BitmapHelper.createOvalImage(ContextUtils.dip2px(getContext(),40),ContextUtils.dip2px(getContext(),40),(Integer)data.getData());
        colorImage.setCornerRadiusDP(50);
        colorImage.setStroke(Color.WHITE, 3);
        colorImage.setImageBitmap(ovalBitmap);
    }

    @Override
    public void loadView() {
        super.loadView();
        this.getColorImage();
    }

    @Override
    public void onCellDeselected() {
        super.onCellDeselected();
        // The cast assumes the dot sits inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) colorImage.getLayoutParams();
        // 20 dp is the smaller, unselected size; onCellSelected uses 25 dp.
        layoutParams.width = ContextUtils.dip2px(getContext(),20);
        layoutParams.height = ContextUtils.dip2px(getContext(),20);
        colorImage.setLayoutParams(layoutParams);
    }

    @Override
    public void onCellSelected(int index) {
        super.onCellSelected(index);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) colorImage.getLayoutParams();
        // Enlarges the dot by 5 dp so the selected paint stands out from the 20 dp unselected
        // dots.
        layoutParams.width = ContextUtils.dip2px(getContext(),25);
        layoutParams.height = ContextUtils.dip2px(getContext(),25);
        colorImage.setLayoutParams(layoutParams);
    }


}
