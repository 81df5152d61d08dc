/*
 * A one-argument function type with no members beyond invoke.
 */
package util.lock

interface Mapper<P, R> : (P) -> R
