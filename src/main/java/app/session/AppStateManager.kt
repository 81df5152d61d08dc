/*
 * Resets and relaunches the app when the selected server instance changes, and relays session
 * calls to an AppUpdateChecker. Every reset path goes through resetAll: it clears per-instance
 * data, sets the current server (null for none), clears caches, then has ActivityNavigator finish
 * all activities and relaunch. A single manager is created lazily by getOrCreateInstance, which
 * also registers its checker with Foreground.
 */
package app.session

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import accessfilter.EntityStore
import app.action.OnceActionStorage
import app.calendar4.RealmFactory
import app.channel4.ChannelUpdater
import app.instance.Instance
import app.network2.ApiManager
import app.paging.getAppContext
import app.parse.ProjectInfoParser
import app.schedule.MyScheduleUpdater
import app.update.AppUpdateChecker
import io.reactivex.Single
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.campuzcore.util.Foreground
import io.reactivex.schedulers.Schedulers
import com.bumptech.glide.Glide
import config.ApiKeys
import timber.log.Timber
import search2.FilterRegistry
import common.CacheManager

class AppStateManager {
    /**
     * Added as a Foreground listener when the single instance is created.
     */
    val appState = AppUpdateChecker()
    var pendingIntent: Intent? = null
    var pendingBundle: Bundle? = null
    @JvmName("setPendingIntentValue") fun setPendingIntent(intent: Intent?) { pendingIntent = intent }
    @JvmName("setPendingBundleValue") fun setPendingBundle(bundle: Bundle?) { pendingBundle = bundle }

    /**
     * The relaunch comes last, after the stored data, the server choice and the caches have all
     * been replaced.
     */
    private fun resetAll(instanceInfo: Instance?, intent: Intent? = null) {
        clearCurrentInstanceInfo()
        SaasServerInfoStorage.setCurrentServer(instanceInfo)
        initializeLibraries()
        ActivityNavigator.restartApplicationWithIntent(intent)
    }

    fun reset() {
        // Only this path clears ApiKeys; the restart paths keep them.
        ApiKeys.clear()
        resetAll(null)
    }


    fun restartWithInstance(instanceInfo: Instance) {
        resetAll(instanceInfo)
    }

    fun restartWith(instanceInfo: Instance, intent: Intent?) {
        resetAll(instanceInfo, intent)
    }

    /** Goes back to the default instance: no server is selected when the app relaunches. */
    fun selectDefaultZalveroInstance() {
        resetAll(null)
    }

    fun showActivity(activity: Activity) {
        ActivityNavigator.start(activity)
    }

    fun startSession() {
        appState.goToSleep()
    }

    fun stopSession() {
        appState.wakeUp()
    }

    fun wakeUp() {
        appState.wakeUp()
    }

    companion object {

        private var mInstance: AppStateManager? = null

        fun getOrCreateInstance(): AppStateManager {
            // The listener is added only when the instance is first built, so the checker is
            // registered once.
            if (mInstance == null) {
                mInstance = AppStateManager()
                Foreground.getInstance().addListener(mInstance!!.appState)
            }
            return mInstance!!
        }

        // The same instance under the names the callers use
        val instance: AppStateManager @JvmName("instanceValue") get() = getOrCreateInstance()
        fun getInstance() = getOrCreateInstance()
        fun get() = getOrCreateInstance()
        fun current() = getOrCreateInstance()

        /** Drops what the app keeps of the current instance: stored data, parsed project and caches. */
        fun clearCurrentInstanceInfo() {
            OnceActionStorage.getInstance().clear()
            ProjectInfoParser.getInstance().clear()
            EntityStore.clearTables()
            RealmFactory.getInstance().clear()
            FilterRegistry.clear()
            ChannelUpdater.reset()
            MyScheduleUpdater.reset()
        }

        fun initializeLibraries() {
            CacheManager.clear()
            val apiManager = ApiManager.getInstance()
            apiManager.clearAllEtags()
            apiManager.clearEtagCache()

            // Glide's disk cache must be cleared off the main thread, so it runs on the IO
            // scheduler. This method returns before the clear finishes, and errors are only
            // logged.
            Single.just(Glide.get(getAppContext()))
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        it.clearDiskCache()
                    }, {
                        Timber.e(it)
                    })
        }
    }
}

/** The same manager under the name the init workflows use. */
typealias LifecycleManager = AppStateManager
