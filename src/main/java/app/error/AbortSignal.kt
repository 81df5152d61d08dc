/*
 * A single shared Throwable instance, without a message, signalling an abort.
 */
package app.error

object AbortSignal : Throwable()
