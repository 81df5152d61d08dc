/*
 * A plain Throwable subclass, without message or cause, marking a processing failure.
 */
package app.error

class ProcessingException: Throwable()
