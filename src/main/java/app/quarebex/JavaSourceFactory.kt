/*
 * Creates source elements for Kotlin reflection's Java loader. Each JavaElement is wrapped so that
 * it reports the reflected element and the NO_SOURCE_FILE marker, with no real file.
 */
package app.quarebex

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

object JavaSourceFactory : JavaSourceElementFactory {
    override fun source(javaElement: JavaElement): JavaSourceElement {
        // The cast throws ClassCastException for any JavaElement that is not an ReflectJavaElement.
        return JavaSourceElement(javaElement as ReflectJavaElement)
    }

    class JavaSourceElement(private val javaElement: ReflectJavaElement) : kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement {
        /**
         * Every element built here returns the NO_SOURCE_FILE marker instead of an actual
         * containing file.
         */
        override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

        override fun getJavaElement(): ReflectJavaElement = javaElement

        /**
         * Prints the wrapper class's full name followed by the wrapped element.
         */
        override fun toString() = "${JavaSourceElement::class.java.name}: ${getJavaElement()}"
    }
}
