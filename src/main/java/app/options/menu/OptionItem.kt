package app.options.menu

import app.res.ColorIds

/**
 * Class to represent an entry for Entity Options Menu.
 */
class OptionItem(
    val id: Int = 0,
    val icon: Int,
    val title: String,
    val action: () -> Unit = {},
    val isEnabled: Boolean = true,
    val textTintColor: Int = ColorIds.text_dark_primary_selector,
    val bgTintColor: Int = ColorIds.saas_white_selector
) {

    /** The form the option providers write, with the action as a trailing lambda. */
    constructor(id: Int, icon: Int, title: String, action: () -> Unit) : this(id, icon, title, action, true)

    companion object {
        fun create(icon: Int, action: () -> Unit) =
            OptionItem(icon = icon, title = "", action = action)
    }

    // Equality compares icon, title, enabled state and both tints only; id and action are ignored,
    // so entries differing only in those are equal.
    override fun equals(other: Any?): Boolean {
        if (other is OptionItem) {
            return (other.icon == icon && other.title == title && other.isEnabled == isEnabled && other.textTintColor == textTintColor && other.bgTintColor == bgTintColor)
        }
        return false
    }

    override fun toString(): String {
        return title
    }
}
