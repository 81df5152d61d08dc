/*
 * Gathers color helpers: theme colors from ThemeManager with optional alpha, colors parsed from
 * entity fields, and builders for color state lists, gradients and press-state drawables applied
 * as view backgrounds. Several public functions are aliases that all end in getThemeColorWithAlpha
 * or getColorHex. The state-list and drawable builders treat a color of 0 as absent and leave that
 * state out.
 */
package app.json

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import app.entity5.Entity
import app.colors.ThemeManager
import app.colors.ThemeManager.ColorType
import app.ui.extensions.DefaultBackground

object ThemeColors {

    val themeColorStateList: ColorStateList
        get() = ThemeManager.default().getDefaultTintStateList()

    /**
     * A missing, blank or unparseable colorHEX yields 0, which the builders below treat as no
     * color.
     */
    fun getColorHex(program: Entity): Int {
        return readColor(program, "colorHEX", 0)
    }

    fun colorFor(entity: Entity): Int = getColorHex(entity)

    /**
     * JvmName gives this function its own JVM name so it does not clash with the
     * getThemeColorStateList getter generated for the property above.
     */
    @JvmName("themeColorStateListValue") fun getThemeColorStateList(): ColorStateList = themeColorStateList

    fun getColor(color: ColorType, alpha: Float = 1f): Int = getThemeColorWithAlpha(color, alpha)

    fun colorWithAlpha(color: ColorType, alpha: Float): Int = getThemeColorWithAlpha(color, alpha)

    fun themeColor(color: ColorType): Int = getThemeColorWithAlpha(color)

    fun resolveColor(color: ColorType): Int = getThemeColorWithAlpha(color)

    /**
     * Alpha is scaled to 0..255 and truncated, e.g. 0.5 gives 127.5 and then 127; keep alpha
     * within 0..1 so the component stays in range.
     */
    fun withAlpha(color: Int, alpha: Float): Int = ColorUtils.setAlphaComponent(color, (255 * alpha).toInt())

    fun getThemeColorWithAlpha(color: ColorType, alpha: Float = 1f): Int {
        val manager = ThemeManager.default()
        val colorValue = manager.getColor2(color)
        return withAlpha(colorValue, alpha)
    }

    /**
     * Create a pressed and default color state list
     */
    fun createPressColorList(baseColor: Int, pressColor: Int): ColorStateList {
        return when {
            // A zero base color drops the default entry and a zero press color drops the pressed
            // entry, leaving a one-entry list.
            baseColor == 0 -> {
                val pressState = intArrayOf(android.R.attr.state_pressed)
                val states = arrayOf(pressState)
                val colors = intArrayOf(pressColor)
                ColorStateList(states, colors)
            }
            pressColor == 0 -> {
                val states = arrayOf(intArrayOf())
                val colors = intArrayOf(baseColor)
                ColorStateList(states, colors)
            }
            else -> {
                val pressState = intArrayOf(android.R.attr.state_pressed)
                // The first matching spec wins and the empty spec matches every state, so the
                // pressed entry must come before it.
                val states = arrayOf(pressState, intArrayOf())
                val colors = intArrayOf(pressColor, baseColor)
                ColorStateList(states, colors)
            }
        }
    }

    /**
     * @param baseColor Default color
     * @param pressColor Pressed state
     * @param checkedColor Selection state
     * @return A colorStateList that indicates also checked and pressed states
     */
    fun createStateColorList(baseColor: Int, pressColor: Int, checkedColor: Int): ColorStateList {
        // Order matters because the first matching spec wins: pressed overrides checked, active
        // and activated, and the empty spec last catches all other states.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_active),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
        )
        // Colors pair one-to-one with the five specs above, so checked, active and activated all
        // share checkedColor.
        val colors = intArrayOf(pressColor, checkedColor, checkedColor, checkedColor, baseColor)
        return ColorStateList(states, colors)
    }

    /**
     * Helper method to create a gradient between two theme colors.
     */
    fun createThemeGradient(orientation: GradientDrawable.Orientation, startThemeGradient: ColorType,
                            endThemeGradient: ColorType): GradientDrawable {
        val themeColor = ThemeManager.default()
        return GradientDrawable(orientation, intArrayOf(themeColor.getColor2(startThemeGradient),
                themeColor.getColor2(endThemeGradient)))
    }

    fun createPressStateDrawable(baseColor: Int, pressColor: Int): StateListDrawable {
        val d = StateListDrawable()
        // Pressed is added before the empty default so it matches first. A zero color skips its
        // state, and with both zero the drawable has no states at all.
        if (pressColor != 0) {
            val pressed = DefaultBackground.createPressedDrawable(pressColor)
            d.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        }
        if (baseColor != 0) {
            val color = ColorDrawable(baseColor)
            d.addState(intArrayOf(), color)
        }

        return d
    }

    fun readColor(coloredEntity: Entity, colorKey: String, defaultColor: Int): Int {
        var colorString = coloredEntity.getString(colorKey)
        var color = defaultColor
        // A blank string skips parsing. Text such as "#FF0000" parses to opaque red, and anything
        // Color.parseColor rejects keeps defaultColor through the caught exception.
        if (!colorString.isBlank()) {
            try {
                color = Color.parseColor(colorString)
            } catch (exc: IllegalArgumentException) {
                // Couldn't parse color
            }

        }
        return color
    }

    fun setBackgroundSafe(view: View?, drawable: Drawable?) {
        if (view != null) {
            view.background = drawable
        }
    }

    fun applyPressBackground(pressColor: Int, vararg views: View) {
        for (v in views) {
            // The zero base color adds only the pressed state, so unpressed views match no state
            // and show no background.
            setBackgroundSafe(v, createPressStateDrawable(0, pressColor))
        }
    }

    fun applyTheme(vararg btn: View) {
        val themeManager = ThemeManager.default()
        for (v in btn) {
            themeManager.applyDefaultTint(v)
        }
    }
}
