package app.quarebex

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.structure.ReflectJavaElement
import app.viewmodel.a_2
import app.viewmodel.b_2
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

object JavaSourceFactory : b_2 {
    override fun a(javaElement: JavaElement): a_2 {
        // The cast throws ClassCastException for any JavaElement that is not an ReflectJavaElement.
        return JavaSourceElement(javaElement as ReflectJavaElement)
    }

    class JavaSourceElement(private val javaElement: ReflectJavaElement) : a_2 {
        override fun a(): SourceFile = SourceFile.a

        override fun b(): ReflectJavaElement = javaElement

        override fun toString() = "${JavaSourceElement::class.java.name}: ${b()}"
    }
}
