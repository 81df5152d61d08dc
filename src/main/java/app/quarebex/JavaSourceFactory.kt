package app.quarebex

import e70.v0_2
import k70.n_2
import app.viewmodel.a_2
import app.viewmodel.b_2
import u70.l_2

object JavaSourceFactory : b_2 {
    override fun a(javaElement: l_2): a_2 {
        // The cast throws ClassCastException for any l_2 that is not an n_2.
        return JavaSourceElement(javaElement as n_2)
    }

    class JavaSourceElement(private val javaElement: n_2) : a_2 {
        override fun a(): v0_2 = v0_2.a

        override fun b(): n_2 = javaElement

        override fun toString() = "${JavaSourceElement::class.java.name}: ${b()}"
    }
}
