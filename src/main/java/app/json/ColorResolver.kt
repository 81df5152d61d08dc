/*
 * Reads the current theme color for a color type from ThemeManager.
 */
package app.json

import app.colors.ThemeManager

object ColorResolver {
    @JvmStatic
    fun resolve(colorType: ThemeManager.ColorType): Int =
        ThemeManager.getInstance().getColor2(colorType)
}
