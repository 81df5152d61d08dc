/*
 * Declares a SourceElement that exposes an associated JavaElement.
 */
package t70

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

interface a_2 : SourceElement {
  fun b(): JavaElement
}
