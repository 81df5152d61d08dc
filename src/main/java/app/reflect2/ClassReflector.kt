package app.reflect2

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.UtilKt
import kotlin.reflect.jvm.internal.KFunctionImpl

/**
 * Reflect this Kotlin closure by reading its metadata.
 * Returns [KFunction] if the given receiver was defined in Kotlin as a closure.
 * Otherwise, this method returns null.
 */
fun <R> kotlin.Function<R>.reflect(): KFunction<R>? {
    // Get the class' [Metadata]
    val metadata = javaClass.getAnnotation(Metadata::class.java) ?: return null

    // Get the serialized data from the "d1" and "d2" values.
    val bytes = metadata.d1.takeIf { it.isNotEmpty() } ?: return null

    // Load the name resolver and the function proto from the serialized data.
    val (nameTable, source) = JvmProtoBufUtil.j(bytes, metadata.d2)

    // Only bit 8 of xi is passed on; the other xi bits are ignored here.
    val metadataVersion = kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion(metadata.mv, (metadata.xi and 8) != 0)

    // A null descriptor returns null, like the missing metadata and empty d1 cases above.
    val descriptor = UtilKt.g(
        javaClass,
        source,
        nameTable,
        kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable(source.i0()),
        metadataVersion,
        MemberDeserializer::n
    ) ?: return null

    // R is erased at runtime, so a wrong R surfaces only where the caller uses the result.
    @Suppress("UNCHECKED_CAST")
    return KFunctionImpl(EmptyContainerForLocal.t, descriptor) as KFunction<R>
}
