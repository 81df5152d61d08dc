package app.ui.extensions

/** The receiver cast to T, or null when it is not a T. */
inline fun <reified T> Any?.asType(): T? = this as? T
