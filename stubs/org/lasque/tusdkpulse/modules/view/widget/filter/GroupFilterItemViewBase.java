// Stand-in for TuSDK's filter bar cell base: shows its entry by kind; with no renderer there are no filter previews, and a filter being applied is marked until it stops.
package org.lasque.tusdkpulse.modules.view.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import org.lasque.tusdkpulse.core.view.TuSdkCellRelativeLayout;

/**
 * bindModel picks the handler by which field of the item is set: filterOption first, then
 * filterGroup, else handleTypeOrgin; every handler here is empty. The action is fixed at
 * ActionEdit, so isCameraAction always gives false, and waitInActivate ignores its delay and sets
 * the flag at once.
 */
public abstract class GroupFilterItemViewBase extends TuSdkCellRelativeLayout<GroupFilterItem> {
    private final GroupFilterAction action = GroupFilterAction.ActionEdit;
    private boolean activating;

    public GroupFilterItemViewBase(Context context) {
        super(context);
    }

    public GroupFilterItemViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupFilterItemViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract ImageView getImageView();

    @Override
    protected void bindModel() {
        GroupFilterItem item = getModel();
        if (item.filterOption != null) {
            handleTypeFilter(item);
        } else if (item.filterGroup != null) {
            handleTypeGroup(item);
        } else {
            handleTypeOrgin(item);
        }
    }

    protected View.OnClickListener cocListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatcherViewClick(v);
            }
        };
    }

    protected void dispatcherViewClick(View view) {
    }

    protected void handleTypeFilter(GroupFilterItem item) {
    }

    protected void handleTypeGroup(GroupFilterItem item) {
    }

    protected void handleTypeHistory(GroupFilterItem item) {
    }

    protected void handleTypeOnlie(GroupFilterItem item) {
    }

    protected void handleTypeOrgin(GroupFilterItem item) {
    }

    protected void handleBlockView(int resColor, int resDrawable) {
        if (getImageView() != null && resDrawable != 0) {
            getImageView().setImageResource(resDrawable);
        }
    }

    protected boolean isRenderFilterThumb() {
        return false;
    }

    public GroupFilterAction getAction() {
        return action;
    }

    public boolean isCameraAction() {
        return action == GroupFilterAction.ActionCamera;
    }

    protected void setSelectedIcon(GroupFilterItem item, boolean isApply) {
    }

    @Override
    public void onCellSelected(int index) {
        setSelectedIcon(getModel(), true);
    }

    @Override
    public void onCellDeselected() {
        setSelectedIcon(getModel(), false);
    }

    public boolean isActivating() {
        return activating;
    }

    public void waitInActivate(long delay) {
        activating = true;
    }

    public void stopActivating() {
        activating = false;
    }

    public enum GroupFilterAction {
        ActionEdit,
        ActionCamera
    }
}
