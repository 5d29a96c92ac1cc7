// Stand-in for RxCache's CacheStrategy (com.zchu.rxcache): the strategies the app uses (none, cache then remote, cache within a timeout).
package com.zchu.rxcache.stategy;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;

import java.lang.reflect.Type;

import io.reactivex.Flowable;

public class CacheStrategy {

    /**
     * Remote only; nothing is read from or written to the cache.
     */
    public static IStrategy none() {
        return new IStrategy() {
            @Override
            public <T> Flowable<CacheResult<T>> flow(RxCache rxCache, String key, Flowable<T> source, Type type) {
                return source.map(data -> new CacheResult<>(CacheResult.FROM_REMOTE, key, data, System.currentTimeMillis()));
            }
        };
    }

    /**
     * The cached value first (if any), then the remote one, which is stored. A remote failure after a
     * cached value ends the stream quietly.
     */
    public static IStrategy cacheAndRemote() {
        return new IStrategy() {
            @Override
            public <T> Flowable<CacheResult<T>> flow(RxCache rxCache, String key, Flowable<T> source, Type type) {
                return Flowable.defer(() -> {
                    // The type argument is never passed on here, because this stub reads the value
                    // back by plain Java deserialization; RxCache instead hands that type to its
                    // load so the disk converter can rebuild the value.
                    CacheResult<T> cached = rxCache.<T>load(key);
                    Flowable<CacheResult<T>> remote = rxCache.loadRemote(key, source);
                    if (cached == null) {
                        return remote;
                    }
                    return Flowable.just(cached).concatWith(remote.onErrorResumeNext(Flowable.<CacheResult<T>>empty()));
                });
            }
        };
    }

    /**
     * The cached value if it is younger than timeoutMillis, else the remote one, which is stored.
     */
    public static IStrategy firstCacheTimeout(final long timeoutMillis) {
        return new IStrategy() {
            @Override
            public <T> Flowable<CacheResult<T>> flow(RxCache rxCache, String key, Flowable<T> source, Type type) {
                return Flowable.defer(() -> {
                    CacheResult<T> cached = rxCache.<T>load(key);
                    if (cached != null && System.currentTimeMillis() - cached.getTimestamp() < timeoutMillis) {
                        return Flowable.just(cached);
                    }
                    return rxCache.loadRemote(key, source);
                });
            }
        };
    }
}
