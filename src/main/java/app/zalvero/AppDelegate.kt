package app.zalvero

import android.content.Context
import android.content.res.Configuration

/**
 * Application hooks. In ZalveroApplication, attach must run before wrapContext.
 */
interface AppDelegate {
    fun attach(ctx: Context)
    fun configure(zalveroConfig: ZalveroConfig)
    fun wrapContext(base: Context): Context
    fun onConfigurationChanged(newConfig: Configuration)
}
