package app.kotlin

import java.io.Serializable
import kotlin.jvm.internal.Reflection

/**
 * The base class for all lambdas.
 * @property arity the number of arguments of the given function (i.e. lambda) type.
 */
public abstract class Lambda<R>(override val arity: Int) : ArityFunction<R>, Serializable {
    /**
     * Text comes from Reflection instead of the default Object identity string.
     */
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
