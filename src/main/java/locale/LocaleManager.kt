package locale

import app.settings.LanguageSwitcher
import app.zalvero.ZalveroApplication

/** The app's language settings (the chosen language and whether it changed since the last run). */
object LocaleManager {
    /** The language switcher of the running app, which requests read their language from. */
    fun currentLanguage(): LanguageSwitcher = ZalveroApplication.languageSwitcher()
}
