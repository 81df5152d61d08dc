package app.nullsafety

/** The string, or an empty one for null. */
fun String?.safe(): String = this ?: ""

/** The list, or an empty one for null. */
fun <T> List<T>?.orEmptyList(): List<T> = this ?: emptyList()
