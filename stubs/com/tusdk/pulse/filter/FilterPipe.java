// Stand-in for TuSDK pulse's FilterPipe: holds its filters by slot; with no renderer, processing hands the picture back unchanged.
package com.tusdk.pulse.filter;

import java.util.HashMap;
import java.util.Map;

public class FilterPipe {
    private final Map<Integer, Filter> filters = new HashMap<>();

    public boolean create() {
        return true;
    }

    public FilterPipe getContext() {
        return this;
    }

    public boolean addFilter(int id, Filter filter) {
        filters.put(id, filter);
        return true;
    }

    public Filter getFilter(int id) {
        return filters.get(id);
    }

    public void deleteFilter(int id) {
        filters.remove(id);
    }

    public void clearFilters() {
        filters.clear();
    }

    public Image process(Image image) {
        return new Image(image.toBitmap(), image.timestamp);
    }

    public void destroy() {
        filters.clear();
    }
}
