// Stand-in for TuSDK pulse's Property: a filter's parameters, held as JSON text.
package com.tusdk.pulse;

public class Property {
    public final String json;

    public Property(String json) {
        this.json = json;
    }
}
