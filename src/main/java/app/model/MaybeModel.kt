package app.model

/** A value that may be absent (an empty model holds none). */
class MaybeModel<T>(private val value: T? = null) {

    fun isPresent(): Boolean = value != null

    fun getOrDefault(defaultValue: T?): T? = value ?: defaultValue
}
