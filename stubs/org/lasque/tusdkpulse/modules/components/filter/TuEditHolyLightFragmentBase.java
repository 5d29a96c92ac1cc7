// Stand-in for TuSDK's HolyLight screen base: a filter screen whose filter hands the picture back unchanged.
package org.lasque.tusdkpulse.modules.components.filter;

import android.view.ViewGroup;

import org.lasque.tusdkpulse.impl.activity.TuFilterResultFragment;

public abstract class TuEditHolyLightFragmentBase extends TuFilterResultFragment {
    @Override
    protected void viewDidLoad(ViewGroup view) {
        loadImageWithThread();
    }
}
