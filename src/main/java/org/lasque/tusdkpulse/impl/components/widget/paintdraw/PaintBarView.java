/*
 * Builds a paint bar from child views found by id name, fills its paint list, and reports paint
 * selection and size-button taps to a delegate. loadView calls each lazy getter once, which caches
 * the list, config wrap, size label and size image. On the first successful lookup, the list gets
 * the item click delegate, the cell layout id and an optional cell width before its first
 * reloadData, so the cell setters only take effect if called before that. A tap on a list item
 * goes to handlePaintItemClick, which notifies the delegate and then lets the base class select
 * the paint. setBrushSize turns a size type into resource names that update the label text and the
 * image.
 */
package org.lasque.tusdkpulse.impl.components.widget.paintdraw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.view.TuSdkImageView;
import org.lasque.tusdkpulse.core.view.TuSdkViewHelper;
import org.lasque.tusdkpulse.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdkpulse.modules.view.widget.paintdraw.PaintBarViewBase;
import org.lasque.tusdkpulse.modules.view.widget.paintdraw.PaintData;
import org.lasque.tusdkpulse.modules.view.widget.paintdraw.PaintDrawBarItemCellBase;
import org.lasque.tusdkpulse.modules.view.widget.paintdraw.PaintTableViewInterface;
import org.lasque.tusdkpulse.modules.view.widget.smudge.BrushSize;

/**
 * 画笔组件
 */

public class PaintBarView extends PaintBarViewBase {

    //region View
    /**
     * 配置视图
     */
    private RelativeLayout configWrap;
    /**
     * 颜色列表视图
     */
    private PaintTableViewInterface tableView;

    /** 画笔大小文本*/
    private TextView paintSizeLabel;

    /** 画笔大小图片*/
    private TuSdkImageView paintSizeImage;

    /**
     * paintBarCellWidth 为 PaintBarItemCell 设置的Width
     */
    private int paintBarCellWidth;
    /**
     * paintBarCellLayout 为 PaintBarItemCell 设置的 Layout
     */
    private int paintBarCellLayoutId;

    /** ui事件监听器*/
    protected OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener()
    {
        @Override
        public void onSafeClick(View v)
        {
            // Every click on the size image goes through dispatcherViewClick, which decides what
            // to do.
            dispatcherViewClick(v);
        }
    };

    //endregion

    /**
     * 获取默认PaintBarView layout
     * @return
     */
    public static int getLayoutId()
    {
        // The layout is resolved by resource name at runtime, not by a generated id.
        return TuSdkContext.getLayoutResId("tusdk_impl_component_widget_paint_bar_view");
    }

    protected void dispatcherViewClick(View view)
    {

        // Only the size image is handled. Clicks from any other view, or made while no delegate is
        // set, do nothing.
        if (equalViewIds(view,getPaintSizeImage()) && getDelegate() !=null) {
            getDelegate().onPaintSizeButtonClick();
            return;
        }

    }



    //region init

    public PaintBarView(Context context) {
        super(context);
    }

    public PaintBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaintBarView(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
    }

    /**
     * 委托
     */
    private PaintBarViewDelegate delegate;

    //region property

    /**
     * 获取PaintBarView 配置wrap
     */
    public RelativeLayout getConfigWrap() {
        if (configWrap == null)
        {
            // The cast assumes the view named lsq_configWrap is a RelativeLayout.
            configWrap = (RelativeLayout)this.getViewById("lsq_configWrap");
        }
        return configWrap;
    }

    /**
     * 委托
     * @return
     */
    public PaintBarViewDelegate getDelegate() {
        return delegate;
    }

    /**
     * 设置委托
     *
     * @param delegate
     */
    public void setDelegate(PaintBarViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * PaintBarItemCell 设定的Layout resId
     */
    private int getPaintBarCellLayoutId() {
        return paintBarCellLayoutId;
    }

    /**
     * 设置 PaintBarItemCell 设定的Layout resId
     * @param paintBarCellLayoutId
     */
    public void setPaintBarCellLayoutId(int paintBarCellLayoutId) {
        this.paintBarCellLayoutId = paintBarCellLayoutId;
    }

    /**
     * 获取 PaintBarItemCell 设置的Width
     *
     * @return
     */
    private int getPaintBarCellWidth() {
        return paintBarCellWidth;
    }

    /**
     * 设置 PaintBarItemCell 的宽度
     *
     * @param serfieClipBarCellWidth
     */
    public void setPaintBarCellWidth(int serfieClipBarCellWidth) {
        // The value is stored as pixels, and it only reaches the list if set before the list is
        // first looked up.
        this.paintBarCellWidth = serfieClipBarCellWidth;
    }

    /**
     * 设置 PaintBarItemCell 的宽度
     *
     * @param PaintBarCellWidthDP
     */
    public void setPaintBarCellWidthWithDP(int PaintBarCellWidthDP) {
        // Converts dp to pixels, so 60 dp becomes 120 px on a screen with density 2.
        this.setPaintBarCellWidth(TuSdkContext.dip2px(PaintBarCellWidthDP));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View & PaintTableViewInterface> T getTableView()
    {
        if (this.tableView == null)
        {
            View tabTbv = this.getViewById("lsq_paint_list_view");
            // If the view is missing or does not implement PaintTableViewInterface, null is
            // returned and tableView stays unset, so the next call tries the lookup again.
            if(tabTbv ==null || !(tabTbv instanceof PaintTableViewInterface ))
            {
                return null;
            }

            this.tableView = (PaintTableViewInterface)tabTbv;
            if (this.tableView != null)
            {
                // This setup runs once, when the list is first cached; later calls return the
                // cached list untouched.
                this.tableView.setItemClickDelegate(this.itemClickDelegate);
                // An unset id of 0 lets a PaintBarTableView fall back to its default cell layout.
                tableView.setCellLayoutId(getPaintBarCellLayoutId());
                // Only a positive width is pushed, so the list keeps its own width otherwise.
                if (this.getPaintBarCellWidth() > 0)
                {
                    tableView.setCellWidth(this.getPaintBarCellWidth());
                }
                // Reloading after the setup means the first cells are built with this delegate,
                // layout and width.
                tableView.reloadData();
            }
        }
        // Unchecked cast: the caller's T must match the view actually in the layout.
        return (T) this.tableView;
    }

    public TextView getPaintSizeLabel()
    {
        if(paintSizeLabel == null)
        {
            paintSizeLabel = (TextView)getViewById("lsq_size_title");
        }
        return paintSizeLabel;
    }

    public TuSdkImageView getPaintSizeImage()
    {
        if(paintSizeImage == null)
        {
            // The cast assumes lsq_size_image is a TuSdkImageView. The click listener is attached
            // only on this first lookup.
            paintSizeImage = (TuSdkImageView)getViewById("lsq_size_image");
            paintSizeImage.setOnClickListener(this.mButtonClickListener);
        }
        return paintSizeImage;
    }

    //endregion

    @Override
    public void loadView()
    {
        // The base view loads first so that the lookups by id below can find their views.
        super.loadView();
        this.getTableView();
        this.getConfigWrap();
        this.getPaintSizeLabel();
        this.getPaintSizeImage();
    }

    @Override
    public void loadPaints()
    {
        super.loadPaints();
    }

    /**
     * tableView 代理类
     */
    private TuSdkTableView.TuSdkTableViewItemClickDelegate<PaintData,PaintDrawBarItemCellBase> itemClickDelegate =
            new TuSdkTableView.TuSdkTableViewItemClickDelegate<PaintData,PaintDrawBarItemCellBase>()
            {
                @Override
                public void onTableViewItemClick(PaintData itemData, PaintDrawBarItemCellBase itemCell, int position)
                {
                    handlePaintItemClick(itemData, itemCell, position);
                }
            };


    /**
     * 处理PaintDrawBarItemCellBase Click操作
     *
     * @param itemData
     * @param itemCell
     * @param position
     */
    private void handlePaintItemClick(PaintData itemData, PaintDrawBarItemCellBase itemCell, int position)
    {
        // The delegate hears about the paint before the base class marks it selected.
        this.notifySelectedPaint(itemData);
        super.selectPaint(itemData, itemCell, position);
    }

    /**
     * 更新数据
     */
    @Override
    protected void refreshPaintDatas()
    {
        // Only makes sure the list is looked up. Its data is reloaded just the first time, inside
        // getTableView.
        this.getTableView();
    }

    /**
     * 发布选中的画笔
     */
    @Override
    protected void notifySelectedPaint(PaintData data)
    {
        // A null paint or a missing delegate is skipped without error.
        if (data == null || this.getDelegate() == null) return;
        this.getDelegate().onPaintBarViewSelected(this, data);
    }

    @Override
    public void viewDidLoad() {
        super.viewDidLoad();
        if(this.getTableView() != null)
        {
             // Reapplies the current layout id, so an id set after the list was cached still
             // reaches it.
             tableView.setCellLayoutId(this.getPaintBarCellLayoutId());
        }
    }

    /**
     * PaintBarView 事件委托
     */
    public interface PaintBarViewDelegate
    {
        /**
         * 当画笔被选中时
         *
         * @param view
         * @param data
         */
        void onPaintBarViewSelected(PaintBarView view, PaintData data);

        /**
         * Called when the size image is tapped and a delegate is set.
         */
        void onPaintSizeButtonClick();
    }

    /**
     * 设置支持的画笔分组
     *
     * @param group
     */
    public void setBrushGroup(List<String> group) {
        // Passes the group names to the base class's addBrushGroup.
        this.addBrushGroup(group);
    }

    /**
     * 设置当前画笔大小
     *
     * @param sizeType 画笔大小类型
     */
    public void setBrushSize(BrushSize.SizeType sizeType)
    {
        // The size name builds both resource names: a name such as "x" gives the string key
        // lsq_brush_size_x and the drawable lsq_style_default_edit_brush_x.
        String sizeName = BrushSize.nameForSize(sizeType);
        String sizeTitle = String.format("lsq_brush_size_%s", sizeName);
        getPaintSizeLabel().setText(TuSdkContext.getString(sizeTitle));
        String sizeImage = String.format("lsq_style_default_edit_brush_%s", sizeName);
        getPaintSizeImage().setImageResource(TuSdkContext.getDrawableResId(sizeImage));
    }
}
