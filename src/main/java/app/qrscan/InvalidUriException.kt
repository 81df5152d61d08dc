/*
 * Exception thrown when scanned text is not an accepted user URI.
 */
package app.qrscan

class InvalidUriException(parent: Throwable? = null) : Throwable(parent)
