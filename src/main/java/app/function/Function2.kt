package app.function

/**
 * Takes two arguments. The inputs are contravariant and the result R is covariant.
 */
interface Function2<in P1, in P2, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2): R
}
