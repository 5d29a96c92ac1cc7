// Stand-in for TuSDK's colour adjustment screen base: one action button per adjustment of its parameters; the picture stays unchanged.
package org.lasque.tusdkpulse.modules.components.filter;

import android.view.View;

import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.impl.activity.TuFilterResultFragment;

public abstract class TuMutibleEditAdjustFragmentBase extends TuFilterResultFragment {
    private SelesParameters filterParameter;
    private Integer currentAction;

    protected abstract View buildActionButton(String mode, int index);

    protected abstract void setConfigViewShowState(boolean show);

    protected void showView(View view, boolean show) {
        showViewIn(view, show);
    }

    protected void buildActionButtons() {
        if (filterParameter == null) {
            return;
        }
        int index = 0;
        for (SelesParameters.FilterArg arg : filterParameter.getArgs()) {
            buildActionButton(arg.getKey(), index++);
        }
    }

    protected void handleAction(Integer action) {
        currentAction = action;
        setConfigViewShowState(filterParameter != null && action < filterParameter.size());
    }
}
