package app.function

/**
 * Takes three arguments. The inputs are contravariant and the result R is covariant.
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
