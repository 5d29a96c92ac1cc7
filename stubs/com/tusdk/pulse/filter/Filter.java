// Stand-in for TuSDK pulse's Filter: keeps its type, settings and parameters; it renders nothing.
package com.tusdk.pulse.filter;

import com.tusdk.pulse.Config;
import com.tusdk.pulse.Property;

import java.util.HashMap;
import java.util.Map;

public class Filter {
    private final String type;
    private Config config;
    private final Map<String, Property> properties = new HashMap<>();

    /**
     * The FilterPipe argument is ignored here, while TuSDK pulse creates the filter within that
     * pipe's context.
     */
    public Filter(FilterPipe context, String type) {
        this.type = type;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public void setProperty(String name, Property property) {
        properties.put(name, property);
    }

    public Property getProperty(String name) {
        return properties.get(name);
    }
}
