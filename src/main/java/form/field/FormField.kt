/*
 * Immutable form field whose string form is its NamedItem displayName, which by default equals its
 * name.
 */
package form.field

import app.entity5.SearchParam.ParamType

data class FormField(override val name: String, val title: String?, val value: Any?, val type: ParamType) : NamedItem {
    override fun toString(): String {
        return displayName
    }
}
