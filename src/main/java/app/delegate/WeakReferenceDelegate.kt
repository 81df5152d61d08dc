/*
 * A property delegate that holds its value through a WeakReference, so reads return null once the
 * referent has been garbage collected.
 */
package app.delegate

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakReferenceDelegate<T : Any> {
  private var reference: WeakReference<T?> = WeakReference(null)

  operator fun getValue(host: Any, property: KProperty<*>): T? {
    return reference.get()
  }

  operator fun setValue(host: Any, property: KProperty<*>, newReference: T?) {
    // Each assignment replaces the reference; assigning null stores an empty reference, so later
    // reads return null.
    reference = WeakReference(newReference)
  }
}
