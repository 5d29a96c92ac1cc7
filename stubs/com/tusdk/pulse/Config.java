// Stand-in for TuSDK pulse's Config: a filter's settings as named strings.
package com.tusdk.pulse;

import java.util.HashMap;
import java.util.Map;

public class Config {
    private final Map<String, String> values = new HashMap<>();

    public void setString(String key, String value) {
        values.put(key, value);
    }
}
