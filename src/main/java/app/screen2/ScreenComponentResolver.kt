/*
 * Resolves screen components from ids kept in fragment arguments, saved state or the launching
 * intent by looking them up in FilterRegistry. It also applies the theme's status bar color to a
 * screen activity.
 */
package app.screen2

import accessfilter.EntityStore
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import app.colors.ThemeManager
import app.entity5.EntryObject
import app.entity5.Screen
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import search2.FilterRegistry
import app.settings.SettingsManager

object ScreenComponentResolver {
    val instance get() = this


    fun findComponent(fragment: ScreenFragment): EntryObject<*, *>? {
        val args = fragment.arguments
        val screenComponentId = args?.getInt("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0) ?: 0
        val compGeneratedId = args?.getInt("EXTRA_VIEW_COMPONENT_OBJECT_GENERATED_ID", 0) ?: 0

        // The screen component id takes precedence, and 0 in either slot means that id is absent.
        return when {
            screenComponentId != 0 -> FilterRegistry.getFilter(screenComponentId)
            compGeneratedId != 0 -> FilterRegistry.getFilter(compGeneratedId)
            else -> null
        }
    }

    /**
     * Extracts main [Screen] object from given [ScreenActivity]
     * [Bundle] is used if available
     */
    fun restoreComponent(savedInstanceState: Bundle?, activity: ScreenActivity): Screen {
        // When a saved state exists, its value is used, defaulting to -1 if the key is missing,
        // and the intent extra is not read.
        val generatedId = savedInstanceState?.getInt("STATE_COMPONENT_GENERATED_ID", -1)
            ?: activity.intent.getIntExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", 0)

        // Fallback order: the registry entry if it is a Screen, then the screen whose id is the
        // settings default, then an empty Screen. A Screen is therefore always returned.
        return (FilterRegistry.getFilter(generatedId) as? Screen) ?: run {
            val sessionManager = SettingsManager.instance
            val screen = sessionManager.getSettingsHolder().defaultScreenComponentId
            EntityStore.findByLongId(screen)

        } ?: Screen()
    }

    /**
     * Applies default status bar theme to given activity
     */
    fun applyStatusBarStyle(activity: ScreenActivity) {
        val window = activity.window

        // Both flag changes are needed for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val themeManager = ThemeManager.instance
        window.statusBarColor = if (themeManager.hasColor(ThemeManager.ColorType.STATUS_BAR_COLOR)) {
            themeManager.getColor2(ThemeManager.ColorType.STATUS_BAR_COLOR)
        } else {
            Color.BLACK
        }
    }

}
