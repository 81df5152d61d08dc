package app.kotlin

public interface ArityFunction<R> : kotlin.Function<R> {
    /**
     * This is the count of arguments the function accepts, as set by Lambda.
     */
    public val arity: Int
}
