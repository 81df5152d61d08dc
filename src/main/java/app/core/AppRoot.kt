/*
 * Holds the app's single navigation setup and a hook for broadcast screen mode. The constructor
 * builds a Cicerone, either a default one or one wrapping the given Router, and exposes its router
 * and navigator holder. create stores the new object in the companion's lateinit instance and then
 * initializes ThreeTen. Factory accessors must therefore run only after create has been called,
 * and getBroadcastScreenMode only after a retriever has been set.
 */
package app.core

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import screen.ScreenModeStore

class AppRoot(val application: Application, customRouter: Router?) {
    private val routerHolder: Cicerone<Router> = if (customRouter == null) Cicerone.create() else Cicerone.create(customRouter)
    val router: Router = routerHolder.getRouter()
    val navigator: NavigatorHolder = routerHolder.getNavigatorHolder()
    /**
     * Reports false until a caller assigns another lambda.
     */
    var broadcastModeFlag: () -> Boolean = { false }
    private var broadcastScreenModeRetriever: (() -> ScreenModeStore.ScreenMode)? = null

    fun getBroadcastScreenMode(): ScreenModeStore.ScreenMode {
        // Throws NullPointerException if setBroadcastScreenModeRetriever was never called.
        return broadcastScreenModeRetriever!!.invoke()
    }

    fun initSdk() {
        com.jakewharton.threetenabp.AndroidThreeTen.init(application)
    }

    fun setBroadcastScreenModeRetriever(broadcastScreenModeRetreiver: () -> ScreenModeStore.ScreenMode) {
        broadcastScreenModeRetriever = broadcastScreenModeRetreiver
    }

    companion object {
        lateinit var instance: AppRoot

        init {
            // Runs once, when the companion is first loaded, so AppCompat can use vector drawables
            // from resources.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        fun create(application: Application, customRouter: Router?): AppRoot {
            val appRoot = AppRoot(application, customRouter)
            // A later call replaces the stored instance, and any Factory call then sees the newest
            // AppRoot.
            instance = appRoot
            appRoot.initSdk()
            return appRoot
        }

        /** The companion as most callers name it. */
        val factory: Factory get() = Factory
    }

    /** Creates the AppRoot and hands out the one created. */
    object Factory {
        fun create(application: Application, customRouter: Router?): AppRoot = AppRoot.create(application, customRouter)

        fun get(): AppRoot = instance

        fun instance(): AppRoot = instance

        val application: Application get() = instance.application

        fun getBroadcastScreenMode(): ScreenModeStore.ScreenMode = instance.getBroadcastScreenMode()
    }
}
