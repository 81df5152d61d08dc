package app.channel.post

import app.entity5.Entity

/** Sets a value of a post entity being built (same as putValue). */
internal fun Entity.set(key: String, value: Any?) = putValue(key, value)
