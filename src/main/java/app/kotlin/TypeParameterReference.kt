package app.kotlin

/**
 * Represents a type parameter.
 */
public class TypeParameterReference : v60.n_2{
    public companion object Factory{
        /**
         * Prefixes "in " or "out " according to r(). Any other value adds no prefix.
         */
        fun render(typeParameter: v60.n_2): String {
            val stroke = StringBuilder()
            when(typeParameter.r()){
                v60.q_2.IN -> stroke.append("in ")
                v60.q_2.OUT -> stroke.append("out ")
                else -> {}
            }
            stroke.append(typeParameter.a())
            return stroke.toString()
        }

    }
}
