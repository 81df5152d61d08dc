/*
 * Renders a type parameter as its name, prefixed by its declared variance.
 */
package app.kotlin

/**
 * Represents a type parameter.
 */
public abstract class TypeParameterReference : kotlin.reflect.KTypeParameter {
    public companion object Factory{
        fun render(typeParameter: kotlin.reflect.KTypeParameter): String {
            val stroke = StringBuilder()
            when(typeParameter.variance){
                kotlin.reflect.KVariance.IN -> stroke.append("in ")
                kotlin.reflect.KVariance.OUT -> stroke.append("out ")
                else -> {}
            }
            stroke.append(typeParameter.name)
            return stroke.toString()
        }

    }
}
