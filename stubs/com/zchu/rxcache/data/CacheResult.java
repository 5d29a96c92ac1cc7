// Stand-in for RxCache's CacheResult (com.zchu.rxcache): a loaded value with where it came from and when it was stored.
package com.zchu.rxcache.data;

import io.reactivex.functions.Function;

public class CacheResult<T> {
    public static final int FROM_REMOTE = 0;
    public static final int FROM_MEMORY = 1;
    public static final int FROM_DISK = 2;

    private final int from;
    private final String key;
    private final T data;
    private final long timestamp;

    public CacheResult(int from, String key, T data, long timestamp) {
        this.from = from;
        this.key = key;
        this.data = data;
        this.timestamp = timestamp;
    }

    public int getFrom() {
        return from;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Unwraps the value.
     */
    public static class MapFunc<T> implements Function<CacheResult<T>, T> {
        @Override
        public T apply(CacheResult<T> result) {
            return result.getData();
        }
    }
}
