/*
 * Item with a name whose displayName defaults to that name unless an implementer overrides it.
 */
package form.field

interface NamedItem {
    val name: String
    val displayName: String get() = name
}
