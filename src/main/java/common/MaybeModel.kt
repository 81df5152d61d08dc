package common

/**
 * A value that may be absent, for streams (such as an rx Single) that cannot carry null.
 */
class MaybeModel<T>(val value: T?) {

    fun isPresent(): Boolean = value != null
}
