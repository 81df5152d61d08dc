/*
 * Matches a type when it exactly equals any listed string; with no types nothing matches, and
 * toString prints, for example, [a, b].
 */
package app.type.match

class ArrayTypeMatcher(
    vararg val types: String
): TypeMatcher {
    constructor(types: List<String>) : this(
        *types.toTypedArray()
    )

    override fun matches(
        type: String
    ): Boolean {
        return types.contains(type)
    }

    override fun toString(): String {
        return "[${types.joinToString(", ")}]"
    }
}
