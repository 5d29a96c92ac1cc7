/*
 * A filter-bar cell view that shows one GroupFilterItem (filter, group, history, online or
 * original entry) with a title, an image, a selection frame, an action icon and a remove button.
 * Child views are looked up by id name on first use and cached in fields, and loadView resolves
 * them all up front. While isInActingType holds, bindModel starts a small wobble on the wrap view,
 * and the shared listener restarts it each time it ends. A tap on the remove button opens a
 * confirm alert, and only confirming reports the removal to the delegate.
 */
package org.lasque.tusdkpulse.impl.components.widget.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.view.TuSdkViewHelper;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterGroupViewBase;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItem;

/**
 * 滤镜组视图
 */
public class GroupFilterGroupView extends GroupFilterGroupViewBase {
    /** 移除按钮 */
    private View removeButton;
    /** 包装视图 */
    private RelativeLayout wrapView;
    /** 图片视图 */
    private ImageView imageView;
    /** 标题视图 */
    private TextView titleView;
    /** 选中视图 */
    private RelativeLayout selectedView;
    /** 图标 */
    private ImageView iconView;

    /**
     * 动画监听器
     */
    private ViewPropertyAnimatorListener animatorListener = new ViewPropertyAnimatorListenerAdapter() {
        // Cancelling stops the wobble loop for good: the wrap view goes back to 0 degrees and the
        // remove button is hidden.
        @Override
        public void onAnimationCancel(View view) {
            resetWrapRotation();
        }

        // Each finished wobble starts the next one, so the shake loops until startShakeAnimation's
        // isInActingType check fails.
        @Override
        public void onAnimationEnd(View view) {
            startShakeAnimation();
        }
    };

    public GroupFilterGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GroupFilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupFilterGroupView(Context context) {
        super(context);
    }

    /**
     * 滤镜编辑模式下开始摇晃
     */
    private void startShakeAnimation() {
        // Outside acting type no animation starts, which is also how the loop in animatorListener
        // ends.
        if (!this.isInActingType())
            return;

        // CycleInterpolator(4) swings the interpolated fraction through sin four times, so from 0
        // degrees the view rocks between -2 and +2 degrees four times in 1000 ms. It ends back at
        // 0, and the listener then starts the next round.
        ViewCompat.animate(getWrapView())
                  .rotation(-2)
                  .setDuration(1000)
                  .setInterpolator(new CycleInterpolator(4))
                  .setListener(this.animatorListener)
                  .start();
    }

    /**
     * 重置包装视图旋转
     */
    private void resetWrapRotation() {
        // The running animation is cancelled before rotation is set to 0, so it cannot overwrite
        // the reset.
        ViewCompat.animate(getWrapView()).cancel();
        ViewCompat.setRotation(getWrapView(), 0);
        this.showViewIn(getRemoveButton(), false);
    }

    /**
     * 通知委托删除事件
     */
    private void notifyRemoveDelegate() {
        // With no delegate set, a confirmed removal is dropped silently.
        if (this.getDelegate() == null) return;

        this.getDelegate().onGroupFilterGroupViewRemove(this);
    }

    /**
     * 视图布局资源
     */
    public static int getLayoutId() {
        // The layout is resolved by resource name at runtime, not through a generated R id.
        return TuSdkContext.getLayoutResId("tusdk_impl_component_widget_group_filter_group_view");
    }

    /**
     * 绑定数据
     */
    @Override
    protected void bindModel() {
        super.bindModel();
        // The remove button is shown only for items whose remove flag cannot be hidden. The shake
        // that follows does nothing unless the view is in acting type.
        this.showViewIn(getRemoveButton(), !this.canHiddenRemoveFlag());
        this.startShakeAnimation();
    }

    /**
     * 调度视图点击事件
     *
     * @param view
     *            View对象
     */
    @Override
    protected void dispatcherViewClick(View view) {
        // Only the remove button is handled here; clicks on any other view are ignored by this
        // class.
        if (this.equalViewIds(view, getRemoveButton())) {
            this.handleRemoveButton();
        }
    }

    /**
     * 获取选中图标
     */
    public ImageView getIconView() {
        if (iconView == null) {
            iconView = (ImageView) this.getViewById("lsq_item_icon");
        }
        return iconView;
    }

    /**
     * 获取图片视图
     */
    @Override
    public ImageView getImageView() {
        if (imageView == null) {
            imageView = (ImageView) this.getViewById("lsq_item_image");
        }
        return imageView;
    }

    /**
     * 获取移除视图
     */
    public View getRemoveButton() {
        if (removeButton == null) {
            removeButton = this.getViewById("lsq_item_remove_button");
            // The click listener is attached only on the first successful lookup, because later
            // calls return the cached field. If the view is missing, null is returned and the
            // lookup repeats on the next call.
            if (removeButton != null) removeButton.setOnClickListener(this.cocListener());
        }
        return removeButton;
    }

    /**
     * 获取选中视图
     */
    public RelativeLayout getSelectedView() {
        if (selectedView == null) {
            selectedView = (RelativeLayout) this.getViewById("lsq_item_selected");
        }
        return selectedView;
    }

    /**
     * 获取标题视图
     */
    public TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) this.getViewById("lsq_item_title");
        }
        return titleView;
    }

    /**
     * 获取包装布局
     */
    public RelativeLayout getWrapView() {
        if (this.wrapView == null) {
            wrapView = (RelativeLayout) this.getViewById("lsq_item_wrap");
        }
        return wrapView;
    }

    /**
     * 渲染图层
     */
    @Override
    protected void handleBlockView(int resColor, int resDrawable) {
        super.handleBlockView(resColor, resDrawable);
        // Besides the parent's work, the block color is also painted as the image background.
        this.setImageColor(resColor);
    }

    /**
     * 处理删除事件
     */
    protected void handleRemoveButton() {
        // The title view is required because the alert message embeds its text. Items whose remove
        // flag can be hidden are never removable.
        if (getTitleView() == null || this.canHiddenRemoveFlag()) return;

        // The arguments are the title, a message filled with the item title, then the cancel and
        // remove labels. Only the confirm callback notifies the delegate.
        TuSdkViewHelper.alert(new TuSdkViewHelper.AlertDelegate() {
            @Override
            public void onAlertConfirm(AlertDialog dialog) {
                notifyRemoveDelegate();
            }
        }, this.getContext(), getResString("lsq_filter_remove_title"),
                getResString("lsq_filter_remove_msg", new Object[]{getTitleView().getText()}), getResString("lsq_nav_cancel"), getResString("lsq_nav_remove"));
    }

    /**
     * 处理滤镜
     */
    @Override
    protected void handleTypeFilter(GroupFilterItem item) {
        // Items without a filterOption leave the cell untouched, and super is not called either.
        if (item.filterOption == null) return;

        this.setTextViewText(getTitleView(), item.filterOption.getName());
        super.handleTypeFilter(item);
    }

    /**
     * 处理滤镜组
     */
    @Override
    protected void handleTypeGroup(GroupFilterItem item) {
        if (item.filterGroup == null) return;

        this.setTextViewText(getTitleView(), item.filterGroup.getName());
        super.handleTypeGroup(item);
    }

    /**
     * 处理历史滤镜
     */
    @Override
    protected void handleTypeHistory(GroupFilterItem item) {
        // History and online entries do not call the parent handler. Each shows a fixed background
        // color and default drawable instead.
        this.handleBlockView(GroupFilterItem.Backgroud_History, TuSdkContext.getDrawableResId("lsq_style_default_filter_history"));
    }

    /**
     * 处理在线滤镜
     */
    @Override
    protected void handleTypeOnlie(GroupFilterItem item) {
        this.handleBlockView(GroupFilterItem.Backgroud_Online, TuSdkContext.getDrawableResId("lsq_style_default_filter_online"));
    }

    /**
     * 处理原始滤镜
     */
    @Override
    protected void handleTypeOrgin(GroupFilterItem item) {
        if (this.getImageView() == null) return;

        // The original entry always gets the localized normal-filter title, whatever the item
        // holds.
        this.setTextViewText(getTitleView(), getResString("lsq_filter_Normal"));

        // 需要渲染缩略图时交由父类处理，否则使用默认图
        if (this.isRenderFilterThumb()) {
            super.handleTypeOrgin(item);
        } else {
            this.getImageView().setImageResource(TuSdkContext.getDrawableResId("lsq_style_default_filter_normal"));
        }
        // Center-crop is applied in both branches, whether the image came from the parent or from
        // the default drawable.
        this.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 加载视图
     */
    @Override
    public void loadView() {
        super.loadView();

        this.getWrapView();
        this.getImageView();
        this.getTitleView();
        this.getSelectedView();
        this.getIconView();

        // The remove button starts hidden; only bindModel can show it, depending on the remove
        // flag.
        this.showViewIn(getRemoveButton(), false);
    }

    /**
     * 当前单元被取消选中
     */
    @Override
    public void onCellDeselected() {
        super.onCellDeselected();
        this.showViewIn(getSelectedView(), false);
    }

    /**
     * 当前单元被选中
     */
    @Override
    public void onCellSelected(int delay) {
        super.onCellSelected(delay);
        this.showViewIn(getSelectedView(), true);
    }

    /**
     * 渲染图层
     */
    protected void setImageColor(int resColor) {
        // resColor is a color value, not a resource id. viewNeedRest passes 0, which gives a fully
        // transparent background.
        if (this.getImageView() == null) return;

        this.getImageView().setBackgroundColor(resColor);
    }

    /**
     * 设置选中图标
     */
    @Override
    protected void setSelectedIcon(GroupFilterItem item, boolean isApply) {
        ImageView iconView = this.getIconView();
        if (iconView == null) return;

        // The icon is hidden under camera action and shown otherwise, even when the item is not
        // applied.
        this.showViewIn(iconView, !this.isCameraAction());
        if (!isApply) return;

        // iconId stays 0 for actions other than edit and camera, and also when the drawable name
        // cannot be resolved. In those cases the icon keeps its previous image.
        int iconId = 0;
        switch (this.getAction()) {
            case ActionEdit:
                iconId = TuSdkContext.getDrawableResId("lsq_style_default_filter_adjust");
                break;
            case ActionCamera:
                iconId = TuSdkContext.getDrawableResId("lsq_style_default_filter_capture");
                break;
        }

        if (iconId == 0) return;

        iconView.setImageResource(iconId);
    }

    /**
     * 停止激活状态
     */
    @Override
    public void stopActivating() {
        super.stopActivating();
        // The icon is hidden only if the view is still activating after the parent's stop logic
        // has run.
        if (!this.isActivating()) return;

        this.showViewIn(this.getIconView(), false);
    }

    /** 视图需要重置 */
    @Override
    public void viewNeedRest() {
        super.viewNeedRest();

        // A reused cell is cleared here: the title is emptied, the wrap view is shown, the
        // selection frame is hidden and the background is reset to transparent.
        this.setTextViewText(getTitleView(), null);
        this.showViewIn(this.getWrapView(), true);
        this.showViewIn(getSelectedView(), false);
        this.setImageColor(0);

        // 重置选中图标
        if (this.getIconView() != null) {
            this.getIconView().setImageBitmap(null);
            this.showViewIn(this.getIconView(), false);
        }
        // Resetting the rotation also cancels any running shake and hides the remove button again.
        this.resetWrapRotation();
    }

    /**
     * 准备取消激活
     */
    @Override
    public void waitInActivate(long delay) {
        // When already activating, the call is ignored and the parent is not told either.
        if (isActivating()) return;

        this.showViewIn(this.getIconView(), true);
        // Alpha is forced to 1 first so the icon always fades from fully visible to 0 over delay
        // milliseconds, speeding up toward the end.
        ViewCompat.setAlpha(this.getIconView(), 1);
        ViewCompat.animate(this.getIconView())
                  .alpha(0)
                  .setDuration(delay)
                  .setInterpolator(new AccelerateInterpolator());
        super.waitInActivate(delay);
    }

}
