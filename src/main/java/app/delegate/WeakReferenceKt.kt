/*
 * Returns a new, empty WeakReferenceDelegate for use with `by`.
 */
package app.delegate

fun <T : Any> create(): WeakReferenceDelegate<T> {
  return WeakReferenceDelegate()
}
