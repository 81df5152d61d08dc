package app.params

import app.entity5.ParamHolder

/** A boolean param; false when the holder is missing or has no such param. */
fun ParamHolder<*, *>?.getBoolean(key: String): Boolean = this?.getBoolean(key, false) ?: false
