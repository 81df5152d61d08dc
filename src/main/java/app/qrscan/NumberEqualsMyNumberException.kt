/*
 * Error raised when a scanned number equals the current user's unique number.
 */
package app.qrscan

class NumberEqualsMyNumberException : Throwable()
