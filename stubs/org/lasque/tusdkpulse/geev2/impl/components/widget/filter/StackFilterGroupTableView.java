// Stand-in for TuSDK's stacked filter group list: a table of filter group cells, keeping the cell settings it is given.
package org.lasque.tusdkpulse.geev2.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.view.recyclerview.TuSdkTableView;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItem;

public class StackFilterGroupTableView extends TuSdkTableView<GroupFilterItem, StackFilterGroupView> {
    private boolean displaySelectionIcon;
    private int groupFilterCellWidth;
    private int filterTableCellLayoutId;
    private int filterCellWidth;
    private StackFilterGroupTableViewDelegate groupDelegate;

    public StackFilterGroupTableView(Context context) {
        super(context);
    }

    public StackFilterGroupTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackFilterGroupTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGroupTableCellLayoutId(int groupTableCellLayoutId) {
        setCellLayoutId(groupTableCellLayoutId);
    }

    public void setDisplaySelectionIcon(boolean displaySelectionIcon) {
        this.displaySelectionIcon = displaySelectionIcon;
    }

    public void setGroupFilterCellWidth(int groupFilterCellWidth) {
        this.groupFilterCellWidth = groupFilterCellWidth;
    }

    public void setFilterTableCellLayoutId(int filterTableCellLayoutId) {
        this.filterTableCellLayoutId = filterTableCellLayoutId;
    }

    public void setFilterCellWidth(int filterCellWidth) {
        this.filterCellWidth = filterCellWidth;
    }

    public void setGroupDelegate(StackFilterGroupTableViewDelegate groupDelegate) {
        this.groupDelegate = groupDelegate;
    }

    @Override
    protected void onViewCreated(StackFilterGroupView view, ViewGroup parent, int viewType) {
        if (groupFilterCellWidth > 0) {
            view.setWidth(TuSdkContext.dip2px(groupFilterCellWidth));
        }
    }

    public interface StackFilterGroupTableViewDelegate {
    }
}
