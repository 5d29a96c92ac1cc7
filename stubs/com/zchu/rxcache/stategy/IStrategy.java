// Stand-in for RxCache's IStrategy (com.zchu.rxcache): how a load combines the cache and the remote source.
package com.zchu.rxcache.stategy;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;

import java.lang.reflect.Type;

import io.reactivex.Flowable;

public interface IStrategy {
    <T> Flowable<CacheResult<T>> flow(RxCache rxCache, String key, Flowable<T> source, Type type);
}
