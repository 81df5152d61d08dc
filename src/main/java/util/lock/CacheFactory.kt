/*
 * Declares the factory methods behind the lock package's delegates. lazyValue and cachedValue
 * return function objects that LazyDelegates lets properties use with by. memoizedFunction and
 * memoizedMapper wrap a one-argument function.
 */
package util.lock

/**
 * Creates lazily computed values, caches and memoized functions.
 */
interface CacheFactory {
    fun <K, V> newMap(): KeyValueMap<K, V>

    fun <K, V> newCache(): KeyValueCache<K, V>

    fun <T> lazyValue(compute: () -> T): DelegateFunction<T>

    fun <T> cachedValue(compute: () -> T): DelegateValue<T>

    fun <T> cachedValueWithDefault(compute: () -> T, select: (Boolean) -> T, onChange: (T?) -> Unit): DelegateValue<T>

    fun <T> cachedValueWithDefault(compute: () -> T, defaultValue: T): DelegateValue<T>

    fun <K, V> memoizedFunction(function: (K) -> V): PredicateFunction<K, V>

    fun <K, V> memoizedMapper(function: (K) -> V): Mapper<K, V>

    fun <T> computeValue(compute: () -> T): T

}
