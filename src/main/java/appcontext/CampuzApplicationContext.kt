package appcontext

import android.content.Context
import app.config.MatomoSettings
import app.zalvero.ZalveroApplication

/**
 * App-wide services that screens reach before (or without) a component: the language wrapper for
 * their context, and the analytics settings of the current instance.
 */
object CampuzApplicationContext {

    val localeHelper: LocaleHelper = LocaleHelper

    val preferences: AnalyticsPreferences = AnalyticsPreferences

    object LocaleHelper {
        /** The context in the language the user chose for the app. */
        fun wrap(base: Context): Context = ZalveroApplication.current().wrapBaseContext(base)
    }

    object AnalyticsPreferences {
        /** Analytics go to the instance's Matomo site from now on. */
        fun putMatomoSettings(settings: MatomoSettings) = ZalveroApplication.current().setupMatomo(settings)

        /** The instance has no Matomo site: nothing is tracked. */
        fun clear() = ZalveroApplication.current().resetTracker()
    }
}
