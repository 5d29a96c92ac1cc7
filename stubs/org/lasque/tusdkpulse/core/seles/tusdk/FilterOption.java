// Stand-in for TuSDK's FilterOption: a filter of the local package and its name and default arguments.
package org.lasque.tusdkpulse.core.seles.tusdk;

import java.util.Map;

public class FilterOption {
    public Map<String, String> args;
    private String name;

    public String getName() {
        // Always null in this stub, as name is never set.
        return name;
    }
}
