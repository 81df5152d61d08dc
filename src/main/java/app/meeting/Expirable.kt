/*
 * Declares a read-only expired flag for implementing types.
 */
package app.meeting

interface Expirable {
    val isExpired: Boolean
}
