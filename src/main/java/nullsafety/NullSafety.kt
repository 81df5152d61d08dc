package nullsafety

// Null checks read as properties and functions of the value.

val <T> T?.isNotNull: Boolean get() = this != null

val <T> T?.isNull: Boolean get() = this == null

fun CharSequence?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
