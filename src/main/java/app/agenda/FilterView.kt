package app.agenda

import app.colors.ThemeManager

/**
 * Colours the list's filter panel shares with its empty state: the text colour comes from the
 * theme's empty-text colour.
 */
object FilterView {
    fun getTextColor(): Int = ThemeManager.instance().getColor2(ThemeManager.ColorType.EMPTY_TEXT_COLOR)
}
