package util.lock

/**
 * A map whose missing values are computed on demand and kept; values may be null.
 */
interface KeyValueMap<K, V> {
    fun computeIfAbsent(key: K, compute: () -> V?): V?
}

/**
 * As KeyValueMap, for values that are never null.
 */
interface KeyValueCache<K, V> {
    fun computeIfAbsent(key: K, compute: () -> V): V
}
