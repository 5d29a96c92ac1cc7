// Stand-in for TuSDK's GroupFilterBarInterface: the cell settings of a filter bar.
package org.lasque.tusdkpulse.modules.view.widget.filter;

public interface GroupFilterBarInterface {
    void setFilterTableCellLayoutId(int filterTableCellLayoutId);

    void setGroupFilterCellWidth(int groupFilterCellWidth);

    void setGroupTableCellLayoutId(int groupTableCellLayoutId);
}
