/*
 * Lets DelegateValue and DelegateFunction back properties with by; every property read calls
 * invoke.
 */
package util.lock

import kotlin.reflect.KProperty

operator fun <T> DelegateValue<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = this.invoke()
operator fun <T> DelegateFunction<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = this.invoke()
