/*
 * A function base type that must report its parameter count.
 */
package app.kotlin

public interface ArityFunction<R> : kotlin.jvm.internal.FunctionBase<R> {
    override val arity: Int
}
