// Stand-in for TuSDK pulse's TusdkImageFilter: its property builders, plain values written as JSON.
package com.tusdk.pulse.filter.filters;

import com.tusdk.pulse.Property;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TusdkImageFilter {
    public static class MapPropertyBuilder {
        public Map<String, Double> pars = new HashMap<>();

        public MapPropertyBuilder() {
        }

        public MapPropertyBuilder(Property property) throws JSONException {
            JSONObject json = new JSONObject(property.json);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                pars.put(key, json.getDouble(key));
            }
        }

        public Property makeProperty() {
            return new Property(new JSONObject(pars).toString());
        }
    }

    public static class AperturePropertyBuilder {
        public double blurSize;
        public double centerX;
        public double centerY;
        public double radius;
        public double excessive;
        public double degree;
        public double selective;
        public int color;

        public Property makeProperty() {
            return Properties.of("blurSize", blurSize, "centerX", centerX, "centerY", centerY, "radius", radius,
                    "excessive", excessive, "degree", degree, "selective", selective, "color", color);
        }
    }

    public static class HolyLightPropertyBuilder {
        public double strength;
        public double brightness;

        public Property makeProperty() {
            return Properties.of("strength", strength, "brightness", brightness);
        }
    }

    public static class HDRPropertyBuilder {
        public double strength;

        public Property makeProperty() {
            return Properties.of("strength", strength);
        }
    }

    public static class SharpenPropertyBuilder {
        public double sharpness;

        public Property makeProperty() {
            return Properties.of("sharpness", sharpness);
        }
    }

    public static class VignettePropertyBuilder {
        public double start;

        public Property makeProperty() {
            return Properties.of("start", start);
        }
    }

    public static class SkinHazyPropertyBuilder {
        public double smoothing;
        public double fair;
        public double ruddy;

        public Property makeProperty() {
            return Properties.of("smoothing", smoothing, "fair", fair, "ruddy", ruddy);
        }
    }

    public static class GaussianPropertyBuilder {
        public double strength;

        public Property makeProperty() {
            return Properties.of("strength", strength);
        }
    }
}
