// Stand-in for TuSDK's TuImageResultOption: makes a screen of its component class with its root layout.
package org.lasque.tusdkpulse.impl.activity;

public abstract class TuImageResultOption {
    private boolean saveToTemp;
    private boolean saveToAlbum;

    protected abstract Class<?> getDefaultComponentClazz();

    protected abstract int getDefaultRootViewLayoutId();

    public boolean isSaveToTemp() {
        return saveToTemp;
    }

    public boolean isSaveToAlbum() {
        return saveToAlbum;
    }

    protected TuFragment fragmentInstance() {
        try {
            TuFragment fragment = (TuFragment) getDefaultComponentClazz().newInstance();
            fragment.setRootViewLayoutId(getDefaultRootViewLayoutId());
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
