@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.reflect2

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.deserializeToDescriptor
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
    val bytes = metadata.data1.takeIf { it.isNotEmpty() } ?: return null

    // Load the name resolver and the function proto from the serialized data.
    val (nameTable, source) = JvmProtoBufUtil.readFunctionDataFrom(bytes, metadata.data2)

    // Only bit 8 of xi is passed on; the other xi bits are ignored here.
    val metadataVersion = kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion(metadata.metadataVersion, (metadata.extraInt and 8) != 0)

    // A null descriptor returns null, like the missing metadata and empty d1 cases above.
    val descriptor = deserializeToDescriptor(
        javaClass,
        source,
        nameTable,
        kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable(source.typeTable),
        metadataVersion,
        MemberDeserializer::loadFunction
    ) ?: return null

    // R is erased at runtime, so a wrong R surfaces only where the caller uses the result.
    @Suppress("UNCHECKED_CAST")
    return KFunctionImpl(EmptyContainerForLocal, descriptor) as KFunction<R>
}
