/*
 * Loads banners and decides which ones the current user sees. loadBanners2 fetches the banner
 * config, then loadBannerUserData fetches user info on the main thread. invalidateBanners stores
 * the user's program lists in settings, filters and sorts the banners by weight, and publishes the
 * result on banners. Both requests are added to the component's disposables, and banners starts
 * with an empty config so subscribers get a value before any load.
 */
package ads.banner

import alert.AlertManager
import app.component.BaseComponent
import app.data.BannerConfig
import app.data.BannerConfig.Banner
import app.json.ErrorReporter
import app.model.PageResult
import app.network2.ApiManager
import app.paging.getAppContext
import app.paging.unwrapSingle
import app.disposable.addTo
import app.session.ProtobrainSettingsManager as SettingsManager
import logging.Logger
import app.user2.UserInfoResponse
import biz.i20.campuzcore.network.NetworkException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class BannerInteractor(private val component: BaseComponent) {
    val banners: BehaviorSubject<PageResult<BannerConfig>> = BehaviorSubject.createDefault(PageResult(BannerConfig()))
    private val bannerItems: MutableList<Banner> = ArrayList()

    private fun loadBannerUserData(response: BannerConfig) {
        ApiManager.current()
            .getUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .unwrapSingle()
            .subscribe(
                { userInfoResponse ->
                    invalidateBanners(response, userInfoResponse)
                },
                { Logger.logError(AlertManager, it) }).addTo(component)
    }

    private fun handleNetworkError(e: Throwable) {
        // Only NetworkExceptions that carry a cause are reported; other banner-load failures are
        // not reported.
        if (e is NetworkException) {
            val exception = e.throwable
            if (exception != null)
                ErrorReporter.report(exception)
        }
    }

    private fun invalidateBanners(response: BannerConfig, userInfo: UserInfoResponse) {
        val settings = SettingsManager.instance()
        settings.payedPrograms = userInfo.data.programPaid
        settings.accessPrograms = userInfo.data.programAccess
        bannerItems.clear()
        // The sort is ascending by weight and stable for equal weights; for example, weights 5, 1,
        // 3 give the order 1, 3, 5.
        for (it in response.banners.sortedBy { it.weight }) {
            val accessAvailable = userInfo.data.programAccess.contains(it.program)
            val paid = settings.payedPrograms.contains(it.program)
            // a banner is shown only when the user's program access matches its access type
            val isActive = when (it.programAccessType) {
                "access" -> accessAvailable
                "access_only" -> accessAvailable && !paid
                "" -> true
                "paid" -> paid
                else -> false
            }
            // For example, an access_only banner whose program is both accessible and paid is
            // skipped, and any unrecognised type is always skipped.
            if (isActive) bannerItems.add(it)
        }
        // With no active banner, a default one is added, so a completed load always publishes at
        // least one banner.
        if (bannerItems.isEmpty()) {
            bannerItems.add(Banner.createDefault(getAppContext()))
        }
        response.banners = bannerItems
        banners.onNext(PageResult(response))
    }

    fun loadBanners2() {
        ApiManager.current()
            .getBanners()
            .unwrapSingle()
            .subscribe({ response ->
                loadBannerUserData(response)
            }, { handleNetworkError(it) }).addTo(component)
    }
}
