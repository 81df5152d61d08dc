package app.reflect2

import c80.g_2
import q80.u_2
import v60.e_2
import y60.b_2
import y60.j0_2
import y60.k_2

/**
 * Reflect this Kotlin closure by reading its metadata.
 * Returns [e_2] if the given receiver was defined in Kotlin as a closure.
 * Otherwise, this method returns null.
 */
fun <R> b60.d_2<R>.reflect(): e_2<R>? {
    // Get the class' [Metadata]
    val metadata = javaClass.getAnnotation(Metadata::class.java) ?: return null

    // Get the serialized data from the "d1" and "d2" values.
    val bytes = metadata.d1.takeIf { it.isNotEmpty() } ?: return null

    // Load the name resolver and the function proto from the serialized data.
    val (nameTable, source) = g_2.j(bytes, metadata.d2)

    // Only bit 8 of xi is passed on; the other xi bits are ignored here.
    val metadataVersion = c80.e_2(metadata.mv, (metadata.xi and 8) != 0)

    // A null descriptor returns null, like the missing metadata and empty d1 cases above.
    val descriptor = j0_2.g(
        javaClass,
        source,
        nameTable,
        a80.g_2(source.i0()),
        metadataVersion,
        u_2::n
    ) ?: return null

    // R is erased at runtime, so a wrong R surfaces only where the caller uses the result.
    @Suppress("UNCHECKED_CAST")
    return k_2(b_2.t, descriptor) as e_2<R>
}
