package app.core

import android.content.Context
import app.zalvero.ZalveroApplication

/** Application-wide services, as the activities name them. */
object CoreApplication {
    /** Wraps contexts in the language the user chose. */
    fun localeWrapper() = this

    fun wrap(base: Context): Context = ZalveroApplication.languageSwitcher().wrapContext(base)
}
