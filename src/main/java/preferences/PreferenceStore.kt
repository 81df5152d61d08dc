/*
 * Abstracts typed reads that fall back to defaults, plus untyped writes, for key-value settings.
 */
package preferences

interface PreferenceStore {

    fun getBool(key: String, defValue: Boolean = false): Boolean

    fun getInt(key: String, defValue: Int = 0): Int

    fun getLong(key: String, defValue: Long = 0): Long

    fun putValue(key: String, value: Any?)
}
