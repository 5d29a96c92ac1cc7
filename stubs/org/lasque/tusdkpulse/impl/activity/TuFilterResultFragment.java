// Stand-in for TuSDK's filter screen base: shows the input picture, which no filter changes here; cancel closes it, complete hands the picture back.
package org.lasque.tusdkpulse.impl.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.tusdk.pulse.filter.FilterDisplayView;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdkpulse.impl.view.widget.ParameterConfigViewInterface;

public abstract class TuFilterResultFragment extends TuImageResultFragment implements ParameterConfigViewInterface.ParameterConfigViewDelegate {
    public abstract TuSdkImageButton getCancelButton();

    public abstract TuSdkImageButton getCompleteButton();

    public abstract RelativeLayout getImageWrapView();

    protected abstract FilterDisplayView getSurfaceView();

    public abstract <T extends View & ParameterConfigViewInterface> T getConfigView();

    protected void setDisplayBackgroundColor(int color) {
        if (getImageWrapView() != null) {
            getImageWrapView().setBackgroundColor(color);
        }
    }

    @Override
    protected void dispatcherViewClick(View view) {
        if (equalViewIds(view, getCancelButton())) {
            handleBackButton();
        } else if (equalViewIds(view, getCompleteButton())) {
            handleCompleteButton();
        }
    }

    @Override
    protected void asyncLoadImageCompleted(Bitmap bitmap) {
        if (getSurfaceView() != null && bitmap != null) {
            getSurfaceView().setImageBitmap(bitmap);
        }
    }

    @Override
    protected boolean asyncNotifyProcessing(TuSdkResult result) {
        return false;
    }

    @Override
    protected void notifyProcessing(TuSdkResult result) {
        handleBackButton();
    }
}
