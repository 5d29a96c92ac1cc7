// Stand-in for RongCloud's real-time location provider: location sharing is not available here, so it shows just that.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows only a fixed notice; RongCloud's provider renders live location sharing.
 */
public class RealTimeLocationMessageProvider implements IContainerItemProvider<Object> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        view.setText("Real-time location is not available");
        return view;
    }
}
