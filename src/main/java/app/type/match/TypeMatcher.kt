/*
 * Tests type strings against matchers and merges matcher lists. create ORs any matchers together,
 * while matcherOf flattens single and array matchers into one matcher with duplicate types
 * removed.
 */
package app.type.match

interface TypeMatcher {
    fun matches(
        type: String
    ): Boolean

    companion object {
        /** Matches a type when any of the given matchers does; an empty list matches nothing. */
        fun create(matchers: List<TypeMatcher>): TypeMatcher = object : TypeMatcher {
            override fun matches(type: String): Boolean = matchers.any { it.matches(type) }
        }

        fun matcherOf(
            collectionTypes: List<TypeMatcher>
        ): TypeMatcher? {
            // Every matcher may appear only once
            val allDistinct = collectionTypes.toSet().size == collectionTypes.size

            if (!allDistinct) return null

            // Matchers of other kinds, such as those from create, contribute no types. For
            // example, [Single a, Array a b] gives [a, b] and an ArrayTypeMatcher, while [Single
            // a, Array a] gives a SingleTypeMatcher for a.
            val allTypes = collectionTypes.flatMap {
                when (it) {
                    is SingleTypeMatcher -> listOf(it.type)
                    is ArrayTypeMatcher -> it.types.toList()
                    else -> emptyList()
                }
            }.distinct()

            // An empty list, or one whose matchers contribute no types, yields null.
            return when (allTypes.size) {
                0 -> null
                1 -> SingleTypeMatcher(type = allTypes.single())
                else -> ArrayTypeMatcher(*allTypes.toTypedArray())
            }
        }
    }
}
