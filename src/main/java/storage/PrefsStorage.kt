package storage

/** Key-value storage of simple settings (flags, tokens, counters). */
interface PrefsStorage {
    fun getBoolean(key: String, defValue: Boolean = false): Boolean
    fun getInt(key: String, defValue: Int = 0): Int
    fun getLong(key: String, defValue: Long = 0L): Long
    fun put(key: String, value: Any?)
}
