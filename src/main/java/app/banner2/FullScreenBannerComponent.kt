/*
 * Displays a full-screen banner image that closes itself after five seconds or when tapped. The
 * image comes from the integer "bannerResource" in componentObject, which createComponent fills in
 * for some projects. Otherwise it comes from the static "fullscreenBanner" image when ImageLoader
 * reports it as available; if neither applies, nothing is loaded. onViewReady hides the toolbar's
 * navigation button and adds a close button that dispatches the default component. openLink opens
 * the configured banner link only when that setting is not blank.
 */
package app.banner2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.ComponentFullScreenBannerBinding
import app.entity5.EntryObject
import app.json.ShareHelper as ZalveroUtil
import app.json.ImageLoader
import app.json.loadStaticDrawable
import app.paging.createDefaultComponent
import app.settings.SettingsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bumptech.glide.load.engine.DiskCacheStrategy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FullScreenBannerComponent(componentObject: EntryObject<*, *>, parentComponent: BaseComponent?) : ViewComponent(componentObject, parentComponent) {

    fun openLink() {
        val url = SettingsManager.instance.bannerLinkUrl
        if (!url.isBlank())
            ZalveroUtil.openWebLink(currentActivity, url)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val bannerRes = componentObject.getInt("bannerResource")

        val binding = DataBindingUtil.inflate<ComponentFullScreenBannerBinding>(LayoutInflater.from(ctx), R.layout.component_full_screen_banner, parent, false)
        binding.setViewModel(this)

        val rq = with(Glide.with(currentActivity)) {
            // A value of 0 is treated as no resource, and the code falls through to the static
            // image.
            if (bannerRes != 0) {
                return@with  this.load(bannerRes)
            }

            if (ImageLoader.isImageAvailable("fullscreenBanner")) {
                return@with loadStaticDrawable("fullscreenBanner")
            }

            return@with null
        }

                // Animation and disk caching are turned off. When rq is null the image view stays
                // empty, but the timer below still closes the banner.
                rq?.apply(RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE))
                ?.into(binding.imageView)

                // A tap on the image only finishes the component; it does not open the link.
                binding.imageView.setOnClickListener { finish() }

        // After five seconds finish runs on the main thread. The subscription is held in the
        // composite alongside the component's other subscriptions.
        val disp = Completable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }, { e -> Timber.e(e) })

        addToComposite(disp)

        return binding.root
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        val toolbar = rootComponent.toolbar
        toolbar?.setNavButtonVisible(false)

        // The close button moves to the default component rather than calling finish.
        toolbar?.addActionButton(R.drawable.ic_close_white_24dp, { dispatchAction(createDefaultComponent()) })
    }

    companion object {

        fun createComponent(componentObject: EntryObject<*, *>, parentComponent: BaseComponent?): FullScreenBannerComponent {
            // The resource is written into componentObject before construction, so createView
            // takes its first branch for these projects.
            if (ZalveroUtil.isCurrentProject("gevva") || ZalveroUtil.isCurrentProject("aran") || ZalveroUtil.isCurrentProject("app"))
                componentObject.setValue("bannerResource", R.raw.fullscreen_ad)

            return FullScreenBannerComponent(componentObject, parentComponent)
        }
    }
}
