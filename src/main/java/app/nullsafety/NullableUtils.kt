/*
 * Small Kotlin extensions that give positive-form null checks and null fallbacks for text, lists
 * and any value.
 */
package app.nullsafety

internal fun CharSequence?.isNotNullOrBlank(): Boolean =
    !this.isNullOrBlank()

/**
 * An empty sequence counts as absent, but unlike isNotNullOrBlank, whitespace-only text passes.
 */
internal fun CharSequence?.isNotNullOrEmpty(): Boolean =
    !(this == null || this.length <= 0)

internal fun <E> List<E>?.isNotNullOrEmptyList(): Boolean =
    this != null && !this.isEmpty()

internal fun <T> T?.isNotNull(): Boolean =
    this != null

internal fun <T> T?.isNull(): Boolean =
    this == null

@Suppress("UNCHECKED_CAST")
internal fun <T : CharSequence> T?.orDefaultText(default: T = "" as T): T =
    this ?: default

internal fun <E> List<E>?.orDefaultList(default:List<E> = emptyList()): List<E> =
    this ?: default
