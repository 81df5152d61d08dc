/*
 * Drives the splash screen: it inflates the layout, tints and advances the progress ring, and
 * shows the launch background image. createView must run before subscribeToUpdates or the
 * image-directory callback, because both touch the lateinit views. Every Rx subscription is added
 * to the supplied Trackable, which owns their disposal.
 */
package app.launch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.colors.ThemeManager
import app.disposable.Trackable
import app.disposable.addTo
import app.init.InitWorkflow
import app.json.StandardImage
import app.json.loadStaticImage
import app.res.LayoutIds
import app.res.ResourceIds
import app.view.ViewVisibility
import biz.i20.campuzcore.ui.widget.CircularNumberProgressView
import app.storage.ImagesCache as ImagesDirectory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class LaunchScreenController(ctx: Context, instanceInitProcess: InitWorkflow, rxTrackable: Trackable) {

    val ctx = ctx

    private val trackable = rxTrackable

    private lateinit var pb: CircularNumberProgressView

    private lateinit var launchBgImage: ImageView

    init{
        // Each image directory update from the init workflow may reload the background once the
        // image file exists.
        instanceInitProcess.addListener(::onImagesDirectoryUpdated)
    }

    fun createView(ctx: Context, parent: ViewGroup): View {
        val closeLayoutView = LayoutInflater
                .from(ctx)
                .inflate(LayoutIds.splash_screen, parent, false)

        pb = closeLayoutView.findViewById(ResourceIds.pg)
        launchBgImage = closeLayoutView.findViewById(ResourceIds.bg)
        return closeLayoutView
    }

    private fun loadLaunchBackground() {
        // The emitted value is ignored; the Single only moves the Glide call onto the main thread.
        val subscription = Single.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::bindBackgroundImage, Timber::e)
        subscription.addTo(trackable)
    }

    private fun bindBackgroundImage(integer: Int) {
        // Clearing first cancels any earlier request, so a reload replaces the image; on error the
        // company logo is shown, without animation.
        Glide.with(ctx).clear(launchBgImage)
        Glide.with(ctx)
                .loadStaticImage(StandardImage.LAUNCH_BACKGROUND)
                .error(StandardImage.COMPANY_LOGO)
                .apply(RequestOptions().dontAnimate())
                .into(launchBgImage)
    }

    private fun onImagesDirectoryUpdated(imagesCache: ImagesDirectory) {
        // Reloads only when the cache already holds the launch background file, so an update
        // without it keeps the current image.
        if (imagesCache.findImageFile(StandardImage.LAUNCH_BACKGROUND.machineName) != null) {
            loadLaunchBackground()
        }
    }

    private fun onLoaderColorChanged(color: Int) {
        pb.setColor(color)
    }

    private fun onProgressChanged(progress: Float) {
        // Each progress value makes the ring visible before setting its progress.
        ViewVisibility.setVisible(pb, true)
        pb.setProgress(progress)
    }

    fun subscribeToUpdates() {
        val subscription = ThemeManager.current().colorChanges(ThemeManager.ColorType.START_LOADER_COLOR)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onLoaderColorChanged, Timber::e)
        subscription.addTo(trackable)

        LaunchScreenProgressWatcher.onProgressChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onProgressChanged, Timber::e)
                .addTo(trackable)

        // The background is loaded once here, then again on each image directory update that
        // contains the file.
        loadLaunchBackground()
    }
}
