package app.entity5

/** Reads a boolean param; a missing holder or param reads as [defaultValue]. */
fun ParamHolder<*, *>?.getBoolean(key: String, defaultValue: Boolean = false): Boolean =
    this?.getBooleanOrNull(key) ?: defaultValue
