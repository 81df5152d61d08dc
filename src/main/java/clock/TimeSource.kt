/*
 * Supplies the current time as whole seconds since the Unix epoch.
 */
package clock

interface TimeSource {
    fun unixSeconds(): Long
}
