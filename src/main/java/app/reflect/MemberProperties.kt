@file:JvmName("a_2")

package app.reflect

import v60.b_2
import v60.l_2
import y60.f_2
import y60.h_2

/**
 * Returns the member properties of this class that are not extensions.
 */
fun <T : Any> b_2<T>.a(): Collection<l_2<T, *>> {
    // The unchecked cast holds because the filter keeps only l_2 instances.
    return (this as h_2<T>).C().c().g()
        .filter { it.isNotExtension() && it is l_2<*, *> } as Collection<l_2<T, *>>
}

private fun f_2<*>.isExtension(): Boolean = u().w0() != null
private fun f_2<*>.isNotExtension(): Boolean = isExtension().not()
