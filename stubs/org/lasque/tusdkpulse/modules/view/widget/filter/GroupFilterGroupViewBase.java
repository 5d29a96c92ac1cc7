// Stand-in for TuSDK's filter group cell base: a group cell that is not in its removing state and cannot be removed here.
package org.lasque.tusdkpulse.modules.view.widget.filter;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GroupFilterGroupViewBase extends GroupFilterItemViewBase {
    private GroupFilterGroupViewDelegate delegate;

    public GroupFilterGroupViewBase(Context context) {
        super(context);
    }

    public GroupFilterGroupViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupFilterGroupViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GroupFilterGroupViewDelegate getDelegate() {
        return delegate;
    }

    protected boolean isInActingType() {
        return false;
    }

    protected boolean canHiddenRemoveFlag() {
        return true;
    }

    public interface GroupFilterGroupViewDelegate {
        void onGroupFilterGroupViewRemove(GroupFilterGroupViewBase view);
    }
}
