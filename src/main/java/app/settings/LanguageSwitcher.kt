/*
 * Reads and changes the app language stored in LocalSettings. wrapContext applies the saved
 * language to a context. changeLanguage saves a new code, applies it, clears stored ETags and the
 * cache, and then restarts the process into the launch screen. The code "auto" leaves the context
 * untouched, so the system language applies.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import common.CacheManager
import app.network2.ApiManager
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import java.util.Locale

class LanguageSwitcher(private val settings: LocalSettings) {

    /**
     * This reads the JVM default locale, which applyLocale overwrites, so once a language other
     * than auto is applied it reports that language and not the device's.
     */
    fun getCurrentLanguage() = settings.getSystemLanguage();

    fun getSavedLanguage(ctx: Context) = settings.currentLanguage

    fun getPrevLanguage() = settings.prevLanguage

    fun isLanguageChanged(): Boolean {
        // resetLanguage stores the current code as the previous one, so this returns false until
        // the default locale changes.
        return getPrevLanguage() != getCurrentLanguage();
    }

    fun resetLanguage() {
        settings.resetCurrentLanguage()
    }

    fun wrapContext(ctx: Context): Context {
        return applyLocale(ctx, getSavedLanguage(ctx))
    }

    fun changeLanguage(context: Context, localeMachineName: String) {
        settings.currentLanguage = localeMachineName
        applyLocale(context, localeMachineName)
        // Clearing ETags and the cache makes requests after the restart fetch fresh responses
        // instead of revalidating or reusing stored ones.
        ApiManager.getInstance().clearAllEtags()
        CacheManager.clear()
        val intent = Intent(context, LaunchScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // The process is killed and relaunched, so any code after this call cannot be relied on to
        // run.
        ProcessPhoenix.triggerRebirth(context, intent);
    }

    private fun applyLocale(initialContext: Context, language: String): Context {
        if (language == LanguageCatalog.getAutoLanguage(initialContext).langCode) {
            // Этот язык означает "использовать язык из настроек системы"
            return initialContext
        }
        // Locale.setDefault changes the process-wide default, which getCurrentLanguage reads back.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val ctx = initialContext

        val res = ctx.resources
        val config = Configuration(res.configuration)
        // setLocales with a LocaleList exists only from API 24; older versions accept a single
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(LocaleList(locale))
        }
        else {
            config.setLocale(locale)
        }
        val newContext = ctx.createConfigurationContext(config)
        // This also changes the resources of the original context, so holders of initialContext
        // see the new locale too.
        res.updateConfiguration(config, res.displayMetrics)
        return newContext
    }
}
