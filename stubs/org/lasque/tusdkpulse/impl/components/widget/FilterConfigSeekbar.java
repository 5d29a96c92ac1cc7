// Stand-in for TuSDK's FilterConfigSeekbar: a plain seek bar that sets one filter argument and reports each change.
package org.lasque.tusdkpulse.impl.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import org.lasque.tusdkpulse.core.seles.SelesParameters.FilterArg;

public class FilterConfigSeekbar extends FrameLayout {
    private static final int MAX = 100;
    private final Seekbar seekbar;
    private FilterArg filterArg;
    private FilterConfigSeekbarDelegate delegate;
    private String valueFormatString;

    public FilterConfigSeekbar(Context context) {
        this(context, null);
    }

    public FilterConfigSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekbar = new Seekbar(context);
        seekbar.setMax(MAX);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!fromUser || filterArg == null) {
                    return;
                }
                filterArg.setPrecentValue((float) progress / MAX);
                if (delegate != null) {
                    delegate.onSeekbarDataChanged(FilterConfigSeekbar.this, filterArg);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValueFormatString(String valueFormatString) {
        this.valueFormatString = valueFormatString;
    }

    public Seekbar getSeekbar() {
        return seekbar;
    }

    public void setFilterArg(FilterArg filterArg) {
        this.filterArg = filterArg;
        seekbar.setProgress(filterArg == null ? 0 : Math.round(filterArg.getPrecentValue() * MAX));
    }

    public void setDelegate(FilterConfigSeekbarDelegate delegate) {
        this.delegate = delegate;
    }

    public interface FilterConfigSeekbarDelegate {
        void onSeekbarDataChanged(FilterConfigSeekbar seekbar, FilterArg arg);
    }

    public static class Seekbar extends SeekBar {
        public Seekbar(Context context) {
            super(context);
        }

        public void setDragViewBackgroundResourceId(int resourceId) {
            if (resourceId != 0) {
                setThumb(getResources().getDrawable(resourceId, null));
            }
        }

        public void setBottomViewBackgroundResourceId(int resourceId) {
            if (resourceId != 0) {
                setBackgroundResource(resourceId);
            }
        }
    }
}
