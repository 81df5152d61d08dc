/*
 * Matches only a type string exactly equal to its own, case included; toString is that string
 * alone.
 */
package app.type.match

class SingleTypeMatcher(
    val type: String
): TypeMatcher {
    override fun matches(
        type: String
    ): Boolean {
        return type == this.type
    }

    override fun toString(): String {
        return type
    }
}
