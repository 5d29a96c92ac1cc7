// Stand-in for TuSDK pulse's ColorAdjustFilter: its property builder, plain values written as JSON.
package com.tusdk.pulse.filter.filters;

import com.tusdk.pulse.Property;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class ColorAdjustFilter {
    public static class PropertyItem {
        public final String name;
        public final double[] values;

        public PropertyItem(String name, double... values) {
            this.name = name;
            this.values = values;
        }
    }

    public static class PropertyBuilder {
        public List<PropertyItem> items = new ArrayList<>();

        public Property makeProperty() {
            JSONArray array = new JSONArray();
            for (PropertyItem item : items) {
                JSONArray values = new JSONArray();
                for (double value : item.values) {
                    try {
                        values.put(value);
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
                array.put(Properties.of("name", item.name, "values", values));
            }
            return Properties.of("items", array);
        }
    }
}
