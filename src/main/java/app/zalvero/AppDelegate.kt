package app.zalvero

import android.content.Context
import android.content.res.Configuration

/**
 * Application hooks. In ZalveroApplication, attachBaseContext must run before wrapBaseContext.
 */
interface AppDelegate {
    fun attachBaseContext(ctx: Context)
    fun onCreate(zalveroConfig: ZalveroConfig)
    fun wrapBaseContext(base: Context): Context
    fun onConfigurationChanged(newConfig: Configuration)
}
