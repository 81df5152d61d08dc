/*
 * Display state for one settings row: its type, whether it is selected, and its value.
 */
package app.access

data class AccessSettingsItemVm(
        val type: String,
        val isSelected: Boolean,
        val value: String
)
