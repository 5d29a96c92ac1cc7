// Stand-in for TuSDK's SelesParameters: a filter's named arguments with their ranges; a changed argument is reported to the listener.
package org.lasque.tusdkpulse.core.seles;

import java.util.ArrayList;
import java.util.List;

public class SelesParameters {
    private final String code;
    private final FilterModel model;
    private final List<FilterArg> args = new ArrayList<>();
    private SelesParametersListener listener;

    public SelesParameters(String code, FilterModel model) {
        this.code = code;
        this.model = model;
    }

    public FilterModel getModel() {
        return model;
    }

    public List<FilterArg> getArgs() {
        return args;
    }

    public int size() {
        return args.size();
    }

    public void setListener(SelesParametersListener listener) {
        this.listener = listener;
    }

    public FilterArg appendFloatArg(String key, float value) {
        return appendFloatArg(key, value, 0f, 1f);
    }

    public FilterArg appendFloatArg(String key, float value, float minValue, float maxValue) {
        FilterArg arg = new FilterArg(key, value, minValue, maxValue);
        args.add(arg);
        return arg;
    }

    public FilterArg getFilterArg(String key) {
        for (FilterArg arg : args) {
            if (arg.key.equals(key)) {
                return arg;
            }
        }
        return null;
    }

    public void setFilterArg(String key, float value) {
        FilterArg arg = getFilterArg(key);
        if (arg == null) {
            return;
        }
        arg.value = value;
        if (listener != null) {
            listener.onUpdateParameters(model, code, arg);
        }
    }

    public enum FilterModel {
        Comic, Filter, MonsterFace, PlasticFace, Scene, SkinFace, Sticker, StickerFace, Text, ImageEdit, CosmeticFace, Adjust, None
    }

    public interface SelesParametersListener {
        void onUpdateParameters(FilterModel model, String key, FilterArg arg);
    }

    public static class FilterArg {
        private final String key;
        private float value;
        private final float minValue;
        private final float maxValue;

        FilterArg(String key, float value, float minValue, float maxValue) {
            this.key = key;
            this.value = value;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        public String getKey() {
            return key;
        }

        public float getValue() {
            return value;
        }

        public float getPrecentValue() {
            if (maxValue == minValue) {
                return 0f;
            }
            return (value - minValue) / (maxValue - minValue);
        }

        public void setPrecentValue(float precent) {
            value = minValue + precent * (maxValue - minValue);
        }
    }
}
