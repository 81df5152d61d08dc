package app.reflect3

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

/**
 * Reflection abstraction over a Java [Member].
 *
 * A callable has a return type and parameter types.
 */
interface Callable<out M : Member> {
    /**
     * The types of the parameters required to invoke this callable object.
     */
    val parameterTypes: List<Type>

    /**
     * The return type.
     */
    val returnType: Type

    /**
     * The java member underlying this callable abstraction.
     */
    val member: M

    /**
     * Invokes the underlying member with the given [args].
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    /**
     * Checks that the number of [args] matches the arity of this callable.
     */
    fun checkArgumentCount(args: Array<Any?>) {
        // Only the count is checked, not the argument types. For example, an arity of 2 with three
        // args throws IllegalArgumentException, and so does an arity of 2 with an empty array.
        if (getArity(this) != args.size)
            throw IllegalArgumentException("Callable expects ${getArity(this)} arguments, but ${args.size} were provided.")
    }
}
