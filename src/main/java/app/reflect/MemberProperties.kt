@file:JvmName("a_2")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl

/**
 * Returns the member properties of this class that are not extensions.
 */
fun <T : Any> KClass<T>.a(): Collection<KProperty1<T, *>> {
    // The unchecked cast holds because the filter keeps only KProperty1 instances.
    return (this as KClassImpl<T>).data.value.allNonStaticMembers
        .filter { it.isNotExtension() && it is KProperty1<*, *> } as Collection<KProperty1<T, *>>
}

private fun KCallableImpl<*>.isExtension(): Boolean = this.descriptor.extensionReceiverParameter != null
private fun KCallableImpl<*>.isNotExtension(): Boolean = isExtension().not()
