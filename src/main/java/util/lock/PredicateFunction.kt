/*
 * A one-argument function that also offers a boolean test on its input.
 */
package util.lock

interface PredicateFunction<P, R> : (P) -> R {
    fun test(p: P): Boolean
}
