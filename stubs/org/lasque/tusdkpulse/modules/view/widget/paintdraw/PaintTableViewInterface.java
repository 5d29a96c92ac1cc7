// Stand-in for TuSDK's PaintTableViewInterface: the list of brushes in a paint bar.
package org.lasque.tusdkpulse.modules.view.widget.paintdraw;

import org.lasque.tusdkpulse.core.view.recyclerview.TuSdkTableView;

import java.util.List;

public interface PaintTableViewInterface {
    void setItemClickDelegate(TuSdkTableView.TuSdkTableViewItemClickDelegate<PaintData, PaintDrawBarItemCellBase> delegate);

    void setCellLayoutId(int cellLayoutId);

    void setCellWidth(int cellWidth);

    void setModeList(List<PaintData> modeList);

    void changeSelectedPosition(int position);

    void reloadData();
}
