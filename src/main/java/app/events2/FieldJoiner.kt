/*
 * Joins field names with dots: join("a", "b") returns "a.b".
 */
package app.events2

object FieldJoiner {
    fun join(vararg fields: String): String {
        return fields.joinToString(".")
    }
}
