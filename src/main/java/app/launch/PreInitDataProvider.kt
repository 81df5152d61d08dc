/*
 * Gathers what the launch needs before initialization: a magic link, the instance init data, a
 * push controller and event data, combined into one Single<PreInitData>. fromActivity reads these
 * from the activity's intent and, when the feature check passes, from the link resolver. The
 * instance source never makes the result fail, because errors and an empty result both fall back
 * to the default instance.
 */
package app.launch

import android.app.Activity
import app.init.PreInitData
import app.init.PreInitData.InstanceInitData
import app.json.ScreenAccessRules
import app.paging.currentScreen
import app.push.PushHandler
import app.push2.PushController
import branch.BranchIoLinkResolver
import io.reactivex.Maybe
import io.reactivex.Single
import timber.log.Timber

class PreInitDataProvider(private val applicationCodeSource: Maybe<InstanceInitData>?,
                          private val magickLinkData: MagickLinkData?,
                          val pushController: PushController?,
                          val eventInitData: EventInitData?) {

    companion object {

        /**
         *  Returns true if and only if:
         *  - [ScreenAccessRules.isFeatureEnabled] is true AND
         *  - `currentScreen.features.isEnabled` is true.
         */
        private val isFeatureEnabled: Boolean
            get() = ScreenAccessRules.isFeatureEnabled && currentScreen.zalveroConfig.isBranchConfigured


        fun fromActivity(activity: Activity): PreInitDataProvider {
            // When the check fails, no source is kept, and getPreInitDataSource uses the default
            // instance directly.
            val builder = if (isFeatureEnabled) BranchIoLinkResolver.getInstanceInitData(activity) else null
            val magickLink = activity.intent.getParcelableExtra<MagickLinkData>("EXTRA_MAGIC_LINK_DATA")
            val pushController = PushHandler.fromIntent(activity.intent)
            val eventPushData = activity.intent.getParcelableExtra<EventInitData>("EXTRA_EVENT_DATA")
            return PreInitDataProvider(builder, magickLink, pushController, eventPushData)
        }
    }

    /** The name the launch screen uses for getPreInitDataSource. */
    fun assemble(): Single<PreInitData> = getPreInitDataSource()

    fun getPreInitDataSource(): Single<PreInitData> {
        // Created once and shared by the error, empty and null-source paths.
        val defaultInstance = InstanceInitData.createDefault()
        val result = applicationCodeSource
                ?.onErrorReturn { throwable ->
                    Timber.e("Error computing app code")
                    Timber.e(throwable)
                    defaultInstance
                }
                ?.switchIfEmpty(Single.just(defaultInstance))
                ?.map {
                    PreInitData(magickLinkData, it, pushController, eventInitData)
                }
        // With no source, the result is built at once from the default instance.
        return result ?: Single.just(PreInitData(magickLinkData, defaultInstance, pushController, eventInitData))
    }
}
