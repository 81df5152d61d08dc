package app.function

/**
 * Takes no arguments. Because R is covariant, a Function0<String> can be used as a Function0<Any>.
 */
interface Function0<out R> : Function<R> {
    /** Invokes the function. */
    operator fun invoke(): R
}
