package app.kotlin

public interface ArityFunction<R> : b60.d_2<R> {
    /**
     * This is the count of arguments the function accepts, as set by Lambda.
     */
    public val arity: Int
}
