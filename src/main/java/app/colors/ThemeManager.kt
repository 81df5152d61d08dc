package app.colors

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import zalvero.instance.ZalveroInstance as AppInstance
import app.instances.AppInstanceCache
import app.json.JsonParser
import app.json.ShareHelper
import app.paging.getAppContext
import app.res.ColorIds
import app.ui.extensions.DefaultBackground
import app.util.AppUtils
import androidx.core.graphics.ColorUtils
import io.reactivex.Observable
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.subjects.PublishSubject
import preferences.SharedPreferencesWrapper

/**
 * One instance per AppInstance, created through the companion cache. Colors and the theme JSON
 * share the "ThemeManager" preferences store.
 */
class ThemeManager(appInstance: AppInstance) : SharedPreferencesWrapper(ShareHelper.getPreferences("ThemeManager", appInstance)) {

    /**
     * Each key names both the entry read from the theme map and the preference the color is stored
     * under. Renaming a key drops any color saved under the old one.
     */
    enum class ColorType(val key : String){
        SEPARATE_BASE_COLOR("separateBaseColor"),
        MENU_ELEMENT_BACKGROUND_COLOR("menuElementBackgroundColor"),
        MENU_ELEMENT_TINT_COLOR("menuElementTintColor"),
        BASE_DARK_COLOR("baseDarkColor"),
        TINT_COLOR("tintColor"),
        LOADER_COLOR("loaderColor"),
        START_LOADER_COLOR("startLoaderColor"),
        EMPTY_TEXT_COLOR("emptyTextColor"),
        CLOSED_TINT_COLOR("closedTintColor"),
        BASE_COLOR("baseColor"),
        GRADIENT_END_COLOR("gradientEndColor"),
        GRADIENT_START_COLOR("gradientStartColor"),
        SEPARATE_TABLE_COLOR("separateTableColor"),
        TABLE_VIEW_CELL_SELECTOR_COLOR("tableViewCellSelectColor"),
        ACTIVE_INDOOR_COLOR("activeIndoorColor"),
        PASSIVE_INDOOR_COLOR("passiveIndoorColor"),
        ELEMENT_DEFAULT_TINT_COLOR("elementDefaultTintColor"),
        MENU_TINT_COLOR("menuTintColor"),
        SAAS_MENU_BUTTON_COLOR("saasMenuButtonColor"),
        STATUS_BAR_COLOR("statusBarColor"),
        ADDITIONAL_ELEMENTS_COLOR("additionalElementColor"),
        BUTTON_EVENT_COLOR("buttonEventColor"),
    }

    companion object Companion : AppInstanceCache<ThemeManager>({ ThemeManager(it)})

    private val themeSubject: PublishSubject<ThemeManager> = PublishSubject.create()

    /**
     * Fills the additional-elements color only when the theme omits it, so a theme value always
     * wins. The caller's map is changed in place.
     */
    private fun ModelMap.addDefaultAdditionalColor() {
        if (!this.containsKey(ColorType.ADDITIONAL_ELEMENTS_COLOR.key)) {
            this.put(ColorType.ADDITIONAL_ELEMENTS_COLOR.key, HexColor("#00c043"))
        }
    }
    /**
     * Applies a theme by storing the colors it defines and removing the ones it lacks.
     * Also notifies listeners of the theme change.
     */
    fun applyTheme(theme: ModelMap) {
        // Must run before the loop, so the default green is stored like any theme color instead of
        // being removed.
        theme.addDefaultAdditionalColor()
        // Process theme colors
        ColorType.values().forEach { colorType ->
            val key = colorType.key
            // Keys missing from the theme are removed, so colors from an earlier theme do not
            // linger and hasColor reports them as unset.
            if (theme.containsKey(key)) {
                putValue(key, theme.getValue(key).toColorInt())
            } else {
                remove2(key)
            }
        }
        // For this project the loader color is overwritten whatever the theme says. Because it is
        // then set, the TINT_COLOR fallback below never reaches it.
        if(ShareHelper.isCurrentProject("fmsh")){
            val defaultColor = ContextCompat.getColor(getAppContext(), ColorIds.saas_blue)
            putValue(ColorType.LOADER_COLOR.key, defaultColor)
        }
        // Derived color logic
        fun fillColorIfUnset(colorType: ColorType, fallback: ColorType) {
            if (!hasColor(colorType)) {
                putValue(colorType.key, getColor2(fallback))
            }
        }
        // Fill in defaults for some derived colors
        fillColorIfUnset(ColorType.LOADER_COLOR, ColorType.TINT_COLOR)
        fillColorIfUnset(ColorType.START_LOADER_COLOR, ColorType.LOADER_COLOR)
        fillColorIfUnset(ColorType.EMPTY_TEXT_COLOR, ColorType.LOADER_COLOR)
        fillColorIfUnset(ColorType.SAAS_MENU_BUTTON_COLOR, ColorType.TINT_COLOR)
        fillColorIfUnset(ColorType.MENU_TINT_COLOR, ColorType.TINT_COLOR)
        fillColorIfUnset(ColorType.MENU_ELEMENT_TINT_COLOR, ColorType.MENU_TINT_COLOR)

        // Notify observers
        themeSubject.onNext(this)
    }

    /**
     * Parses the given theme JSON and applies it if parsing succeeds.
     */
    fun applyThemeJson(themeJsonString: String) {
        // A null parse result leaves all stored colors unchanged.
        val theme = JsonParser.fromJson<ModelMap>(themeJsonString, ModelMap::class.java)
        if (theme != null) {
            applyTheme(theme)
        }
    }

    /**
     * Uses the app context to load the theme JSON (from SharedPreferences or local file).
     */
    fun loadTheme(ctx: Context) {
        applyThemeJson(getThemeJson(ctx))
    }

    /**
     * Retrieves the theme JSON string from preferences, or falls back to a local file asset.
     */
    fun getThemeJson(ctx: Context): String {
        // A blank stored string, including whitespace only, falls back to the bundled theme.json
        // asset.
        val themeJson = getString("PREFERENCES_THEME_JSON")
        return if (themeJson.isBlank()) AppUtils.readAssetFile(ctx, "theme.json") else themeJson
    }

    // Observing Theme Changes
    fun observeColor(colorType: ColorType): Observable<Int> {
        return onThemeChanged2().map { it.getColor2(colorType) }
    }

    fun colorChanges(colorType: ColorType): Observable<Int> {
        return Observable.merge(Observable.just(getColor2(colorType)), observeColor(colorType))
    }

    fun onThemeChanged2(): Observable<ThemeManager> {
        return themeSubject.hide()
    }

    /**
     * Saves the theme as JSON in preferences.
     */
    fun saveTheme(theme: ModelMap) {
        // This only stores JSON; colors change once loadTheme or applyThemeJson runs.
        val json = JsonParser.toJson(theme)
        saveThemeJson(json)
    }

    /**
     * Saves the theme JSON string into SharedPreferences.
     */
    fun saveThemeJson(themeJsonString: String) {
        // Same key that getThemeJson reads, so the next load uses this instead of the asset.
        putValue("PREFERENCES_THEME_JSON", themeJsonString)
    }

    // Theme Color Utilities
    /**
     * Retrieves the stored color for the type; loader colors default to black, others to transparent.
     */
    fun getColor2(type: ColorType): Int {
        // Unset loader colors read as opaque black. Every other unset type reads as
        // Color.TRANSPARENT (0).
        val default = when(type){
            ColorType.LOADER_COLOR, ColorType.START_LOADER_COLOR -> Color.BLACK
            else -> Color.TRANSPARENT
        }
        return getInt(type.key, default)
    }

    fun getColor(type: ColorType): Int = getColor2(type)

    fun hasColor(type: ColorType): Boolean {
        // Checks presence, not value, so a stored transparent color still counts as set.
        return contains2(type.key)
    }

    fun getColorStateList(colorType: ColorType): ColorStateList {
        return buildColorStateList(getColor2(colorType))
    }

    /**
     * Translucent white over dark colors, translucent black over light ones.
     */
    fun overlayColor(color: Int): Int {
        // "#32" is the alpha byte: 0x32 = 50 of 255, about 20%. A dark base gives 0x32FFFFFF.
        return Color.parseColor("#32" + if (DefaultBackground.isDark(color)) "ffffff" else "000000")
    }

    /**
     * Creates a ColorStateList for pressed, disabled and normal states.
     */
    fun buildColorStateList(baseColor: Int): ColorStateList {
        val overlay = overlayColor(baseColor)
        val pressedColor = ColorUtils.compositeColors(overlay, baseColor)
        // White at alpha 0x88 (136 of 255).
        val disabledColor = ColorUtils.compositeColors(Color.parseColor("#88ffffff"), baseColor)
        // ColorStateList takes the first matching entry, so the empty set must stay last as the
        // catch-all. Pressed is checked before disabled.
        val states = listOf(
            intArrayOf(android.R.attr.state_pressed) to pressedColor,
            intArrayOf(-android.R.attr.state_enabled) to disabledColor,
            intArrayOf() to baseColor
        )
        return ColorStateList(states.map { it.first }.toTypedArray(), states.map { it.second }.toIntArray())
    }

    /**
     * Builds a ColorStateList for buttons with a lighter disabled state.
     */
    fun buildButtonColorStateList(baseColor: Int): ColorStateList {
        val disabledColor = ColorUtils.compositeColors(Color.parseColor("#88ffffff"), baseColor)
        // There is no pressed entry here; MaterialButton and FloatingActionButton get press
        // feedback from the ripple color set in applyTint.
        val states = listOf(
            intArrayOf(-android.R.attr.state_enabled) to disabledColor,
            intArrayOf() to baseColor
        )
        return ColorStateList(states.map { it.first }.toTypedArray(), states.map { it.second }.toIntArray())
    }

    /**
     * Returns the element default tint state list, or one built from the default color if it is not set.
     */
    fun getDefaultTintStateList(): ColorStateList {
        // Falls back to ColorIds.saas_blue only when the key is absent, not when the stored color
        // is transparent.
        return if (hasColor(ColorType.ELEMENT_DEFAULT_TINT_COLOR)) {
            getColorStateList(ColorType.ELEMENT_DEFAULT_TINT_COLOR)
        } else {
            buildColorStateList(ContextCompat.getColor(getAppContext(), ColorIds.saas_blue))
        }
    }

    /**
     * Applies the element default tint to a view. If the tint is not set in the theme,
     * it falls back to a default color.
     */
    fun applyDefaultTint(btn: View) {
        // Same fallback as getDefaultTintStateList, but routed through applyTint so the view type
        // picks the state list.
        if (hasColor(ColorType.ELEMENT_DEFAULT_TINT_COLOR)) {
            applyTintByColorType(btn, ColorType.ELEMENT_DEFAULT_TINT_COLOR)
        } else {
            applyTint(btn, ContextCompat.getColor(getAppContext(), ColorIds.saas_blue))
        }
    }

    fun applyTint(btn : View, color: Int){
        // MaterialButton is a Button subclass, so its branch must come first or it loses the
        // ripple setup. Other view types are left untouched.
        when(btn){
            is MaterialButton -> {
                btn.backgroundTintList = buildButtonColorStateList(color)
                btn.rippleColor = ColorStateList.valueOf(overlayColor(color))
            }

            is Button -> {
                btn.backgroundTintList = buildColorStateList(color)
            }

            is FloatingActionButton -> {
                btn.backgroundTintList = buildButtonColorStateList(color)
                // FloatingActionButton takes the ripple as a plain Int, while MaterialButton takes
                // a ColorStateList.
                btn.rippleColor = overlayColor(color)
            }
        }
    }

    fun applyTintByColorType(btn : View, colorType: ColorType){
        val color = getColor2(colorType)
        applyTint(btn, color)
    }
}
