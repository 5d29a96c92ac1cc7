// Stand-in for TuSDK's FilterGroup: a named group of filters of the local package.
package org.lasque.tusdkpulse.core.seles.tusdk;

public class FilterGroup {
    private String name;

    public String getName() {
        // Always null in this stub, as name is never set.
        return name;
    }
}
