package util

/** A map from each key to the values added under it, in the order the keys first came. */
class MultiMap<K, V> : LinkedHashMap<K, MutableList<V>>() {

    fun add(key: K, value: V) {
        getOrPut(key) { mutableListOf() }.add(value)
    }
}
