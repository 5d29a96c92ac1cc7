// Stand-in for TuSDK's image result screen: holds the input picture; with no filter engine, completing hands the picture back unchanged.
package org.lasque.tusdkpulse.impl.activity;

import android.graphics.Bitmap;
import android.view.View;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.view.TuSdkViewHelper;
import org.lasque.tusdkpulse.modules.components.ComponentErrorType;
import org.lasque.tusdkpulse.modules.components.TuSdkComponentErrorListener;

public abstract class TuImageResultFragment extends TuFragment {
    private Bitmap image;
    private boolean saveToTemp;
    private boolean saveToAlbum;
    private TuSdkComponentErrorListener errorListener;

    protected View.OnClickListener mButtonClickListener = new TuSdkViewHelper.OnSafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            dispatcherViewClick(v);
        }
    };

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setSaveToTemp(boolean saveToTemp) {
        this.saveToTemp = saveToTemp;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    public void setErrorListener(TuSdkComponentErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    protected void notifyError(TuSdkResult result, ComponentErrorType type) {
        if (errorListener != null) {
            errorListener.onComponentError(this, result, new Error(type.name()));
        }
    }

    protected void dispatcherViewClick(View view) {
    }

    protected void loadImageWithThread() {
        asyncLoadImageCompleted(image);
    }

    protected void asyncLoadImageCompleted(Bitmap bitmap) {
    }

    protected boolean showResultPreview(TuSdkResult result) {
        return false;
    }

    protected void handleBackButton() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    protected void handleCompleteButton() {
        TuSdkResult result = new TuSdkResult();
        if (!asyncNotifyProcessing(result)) {
            notifyProcessing(result);
        }
    }

    protected abstract boolean asyncNotifyProcessing(TuSdkResult result);

    protected abstract void notifyProcessing(TuSdkResult result);
}
