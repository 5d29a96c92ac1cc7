// Part of the TuSDK pulse stand-in: writes a property builder's values as a JSON Property.
package com.tusdk.pulse.filter.filters;

import com.tusdk.pulse.Property;

import org.json.JSONException;
import org.json.JSONObject;

final class Properties {
    static Property of(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new Property(json.toString());
    }
}
