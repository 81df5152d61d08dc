/*
 * Stores user settings in the private shared preferences file "settings", and exposes each key as
 * a property delegated to the wrapper's typed preference helpers. The default language depends on
 * the project: "en" for "katar", otherwise the "auto" code. The previous language is stored
 * separately so that LanguageSwitcher can detect a change in the system language.
 */
package app.settings

import android.content.Context
import app.json.ShareHelper
import preferences.SharedPreferencesWrapper
import java.util.Locale

class LocalSettings(private val ctx: Context) :
    SharedPreferencesWrapper(ctx.getSharedPreferences("settings", Context.MODE_PRIVATE)) {

    private fun createDefaultLanguage(): LanguageCatalog.Language {
        return if (ShareHelper.isCurrentProject("katar")) {
            LanguageCatalog.Language("en")
        } else {
            LanguageCatalog.getAutoLanguage(ctx)
        }
    }

    /**
     * The default is computed when the object is constructed and applies only until a value is
     * written.
     */
    var currentLanguage by stringPref(PREF_CURRENT_LANGUAGE, createDefaultLanguage().langCode)

    var pushNotificationsEnabled by booleanPref(PREF_PUSH_NOTIFICATIONS_ENABLED, true)

    var eventNotificationsEnabled by booleanPref(PREF_EVENT_NOTIFICATIONS_ENABLED, true)

    var eventToCalendarEnabled by booleanPref(PREF_EVENTS_ADD_TO_CALENDAR_ENABLED)

    fun getSystemLanguage(): String = Locale.getDefault().language;
    /**
     * With the empty default, LanguageSwitcher.isLanguageChanged reports true for any system
     * language until resetCurrentLanguage has run once.
     */
    var prevLanguage: String by stringPref(PREF_PREVIOUS_LANGUAGE, "");

    /**
     * Marks the current system language as already seen.
     */
    fun resetCurrentLanguage() {
        prevLanguage = getSystemLanguage();
    }

    companion object {
        private const val PREF_CURRENT_LANGUAGE = "PREF_CURRENT_LANGUAGE"
        private const val PREF_PREVIOUS_LANGUAGE = "PREF_PREVIOUS_LANGUAGE"
        private const val PREF_PUSH_NOTIFICATIONS_ENABLED = "PREF_PUSH_NOTIFICATIONS_ENABLED"
        private const val PREF_EVENT_NOTIFICATIONS_ENABLED = "PREF_EVENT_NOTIFICATIONS_ENABLED"
        private const val PREF_EVENTS_ADD_TO_CALENDAR_ENABLED =
            "PREF_EVENTS_ADD_TO_CALENDAR_ENABLED"
    }
}
