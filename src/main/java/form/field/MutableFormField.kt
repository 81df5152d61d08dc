/*
 * Form field with mutable properties, an onChange callback and an enabled flag that defaults to
 * false; toString returns the NamedItem displayName, and onChange takes part in data class
 * equality.
 */
package form.field

import app.entity5.SearchParam.ParamType

data class MutableFormField(override var name: String,
                            var title: String? = null,
                            var value: Any? = null,
                            var type: ParamType,
                            var onChange: (String, Any?) -> Unit,
                            var enabled: Boolean = false) : NamedItem {
    override fun toString(): String {
        return displayName
    }
}
