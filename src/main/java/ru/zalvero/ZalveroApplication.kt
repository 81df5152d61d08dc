/*
 * Application class that hands its lifecycle calls to a lazily created module from ConfigFactory.
 * attachBaseContext, onConfigurationChanged and onCreate all pass through to that module. onCreate
 * first initializes Firebase and plants a Crashlytics Timber tree. It then gives the module a
 * ZalveroConfig built from fixed version values and string resources.
 */
package ru.zalvero

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.zalvero.ZalveroConfig
import app.zalvero.ConfigFactory
import com.google.firebase.FirebaseApp
import timber.log.Timber
import logging.CrashlyticsTree
import ru.nnf.event.R

class ZalveroApplication : Application() {

    /**
     * lazy delays creation until wrapper is first read, which is in attachBaseContext because
     * Android calls that before onCreate.
     */
    private val module = lazy { createModule() }
    override fun attachBaseContext(base: Context) {
        // The module gets the raw base context first, and super then receives the context the
        // module wraps.
        wrapper.attachBaseContext(base)
        super.attachBaseContext(wrapper.wrapBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        wrapper.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Timber.plant(CrashlyticsTree())
        wrapper.onCreate(buildAppConfig())
    }

    /**
     * Branch counts as configured only when none of the three resources equals its own not-defined
     * placeholder resource.
     */
    private fun isBranchConfigured(): Boolean {
        val uriScheme = getString(R.string.branch_uri_scheme)
        val prodKey = getString(R.string.branch_io_production_key)
        val prodSecret = getString(R.string.branch_io_production_secret)
        val uriSchemeNotDefined = getString(R.string.branch_uri_scheme_not_defined)
        val prodKeyNotDefined = getString(R.string.branch_prod_key_not_defined)
        val prodSecretNotDefined = getString(R.string.branch_prod_key_secret_not_defined)

        return uriScheme != uriSchemeNotDefined &&
                prodKey != prodKeyNotDefined &&
                prodSecret != prodSecretNotDefined
    }

    private fun createModule() = ConfigFactory.instance.create(this)


    /**
     * Each read goes through module.value, so every caller gets the same instance that was created
     * once.
     */
    private val wrapper get() = module.value

    private fun buildAppConfig(): ZalveroConfig {
        val isBranchConfigured = this.isBranchConfigured()
        return ZalveroConfig(
            versionName = "1.9.0",
            versionCode = 4,
            applicationId = "ru.nnf.event",
            eventTag = "nnf",
            isBranchConfigured = isBranchConfigured, eventLinkScheme = getEventLinkScheme()
        )
    }

    private fun getEventLinkScheme(): String = getString(R.string.event_link_scheme)
}
