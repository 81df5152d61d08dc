/*
 * Sends the current language as X-API-Language on every request. When the language has changed, it
 * first clears all stored ETags and resets the change flag, so no If-None-Match from the old
 * language is sent.
 */
package app.http

import logging.Logger
import app.network2.EtagStore
import app.settings.LanguageSwitcher
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor (
        private val etagStorage: EtagStore,
        private val localeManager: LanguageSwitcher
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (localeManager.isLanguageChanged()) {
            Logger.debug("Branch.IO clear etag by languageinterceptor")
            etagStorage.clearAll()
            // The flag is reset after the clear, so the ETags are cleared once per language
            // change.
            localeManager.resetLanguage()
        }

        val newRequest = chain.request().newBuilder()
            .addHeader("X-API-Language", localeManager.getCurrentLanguage())
            .build()

        return chain.proceed(newRequest)
    }
}
