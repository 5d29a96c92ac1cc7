// Stand-in for TuSDK's GroupFilterItem: one entry of a filter bar, a filter or a group of filters, plain values.
package org.lasque.tusdkpulse.modules.view.widget.filter;

import android.graphics.Color;

import org.lasque.tusdkpulse.core.seles.tusdk.FilterGroup;
import org.lasque.tusdkpulse.core.seles.tusdk.FilterOption;

public class GroupFilterItem {
    public static final int Backgroud_History = Color.DKGRAY;
    public static final int Backgroud_Online = Color.GRAY;

    public FilterOption filterOption;
    public FilterGroup filterGroup;
}
