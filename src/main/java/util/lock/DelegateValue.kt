/*
 * A value-producing function that can also report whether its value is ready.
 */
package util.lock

interface DelegateValue<T>: () -> T {
    fun isReady(): Boolean
}
