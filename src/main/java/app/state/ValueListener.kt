package app.state

/** Told the new value each time an observed state changes. */
fun interface ValueListener<T> {
    fun onValueChanged(value: T)
}
