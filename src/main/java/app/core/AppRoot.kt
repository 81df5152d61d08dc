package app.core

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import cb0.b_2
import cb0.e_2
import cb0.f_2
import screen.ScreenModeStore

class AppRoot(val application: Application, customRouter: f_2?) {
    /**
     * Router and navigator both come from this one holder, whether custom or default.
     */
    private val routerHolder: b_2<f_2> = if (customRouter == null) b_2.a() else b_2.b(customRouter)
    val router: f_2 = routerHolder.d()
    val navigator: e_2 = routerHolder.c()
    var broadcastModeFlag: () -> Boolean = { false }
    private var broadcastScreenModeRetriever: (() -> ScreenModeStore.ScreenMode)? = null

    fun getBroadcastScreenMode(): ScreenModeStore.ScreenMode {
        // Throws NullPointerException until setBroadcastScreenModeRetriever has been called.
        return broadcastScreenModeRetriever!!.invoke()
    }

    fun initSdk() {
        u00.a_2.a(application)
    }

    fun setBroadcastScreenModeRetriever(broadcastScreenModeRetreiver: () -> ScreenModeStore.ScreenMode) {
        broadcastScreenModeRetriever = broadcastScreenModeRetreiver
    }

    companion object {
        lateinit var instance: AppRoot

        /**
         * Runs once when the class is initialized, before any AppRoot is created.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        fun create(application: Application, customRouter: f_2?): AppRoot {
            val appRoot = AppRoot(application, customRouter)
            // instance is set before initSdk runs; reading it before create throws
            // UninitializedPropertyAccessException.
            instance = appRoot
            appRoot.initSdk()
            return appRoot
        }
    }
}
