package app.core

import app.zalvero.ZalveroApplication

/** Application-wide services, as the analytics callers name them. */
object MainApplication {
    fun firebaseAnalytics() = ZalveroApplication.analytics()
}
