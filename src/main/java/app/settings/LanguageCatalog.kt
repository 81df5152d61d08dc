/*
 * Builds the languages offered to the user as a map keyed by language code. Codes from
 * SettingsManager are used when that list is not empty, and otherwise a built-in default list. An
 * "auto" entry for the system language always comes first. Each display name is the language's
 * name in its own locale, with the first letter capitalized.
 */
package app.settings

import android.content.Context
import app.config.AvailableLanguages
import app.res.StringResources
import java.util.Locale

/** Список доступных языков и лейблы для них */
object LanguageCatalog {

    data class Language(val langCode: String, val displayName: String) {
        /**
         * For example "ru" becomes "Русский", because the lowercase name "русский" gets its first
         * letter titlecased.
         */
        constructor(langCode: String) : this(langCode, displayNameFor(langCode))
        companion object {
            private fun displayNameFor(langCode: String): String {
                val locale = Locale.forLanguageTag(langCode)
                return locale.getDisplayName(locale).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(locale) else it.toString()
                }
            }
        }
    }

    fun getAvailableLanguages(ctx: Context): Map<String, Language> {
        val languages = SettingsManager.getInstance().languages.takeIf { it.isNotEmpty() }
            ?: AvailableLanguages.defaultLanguages
        val systemLanguage = getAutoLanguage(ctx)

        // associateBy keeps the last value for a repeated key, so a listed "auto" code would
        // replace the system entry but keep its first position.
        return (listOf(systemLanguage) + languages.map { Language(it) }).associateBy { it.langCode }
    }

    fun getAutoLanguage(ctx: Context) = Language("auto", ctx.getString(StringResources.language_auto))

}
