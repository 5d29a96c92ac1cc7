// Part of the TuSDK stand-in: finds a view by the name of its id in the app's resources.
package org.lasque.tusdkpulse.core.view;

import android.view.View;

public final class TuSdkViewIds {
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, String name) {
        if (root == null) {
            return null;
        }
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
    }
}
