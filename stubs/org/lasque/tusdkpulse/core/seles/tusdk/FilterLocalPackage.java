// Stand-in for TuSDK's local filter package: no filter resources are bundled here, so no filter name is found.
package org.lasque.tusdkpulse.core.seles.tusdk;

import java.util.ArrayList;
import java.util.List;

public class FilterLocalPackage {
    private static final FilterLocalPackage SHARED = new FilterLocalPackage();

    public static FilterLocalPackage shared() {
        return SHARED;
    }

    public List<FilterOption> getFilters(List<String> codes) {
        // Ignores codes and always returns an empty list in this stub, unlike TuSDK, which returns
        // the matching filters.
        return new ArrayList<>();
    }
}
