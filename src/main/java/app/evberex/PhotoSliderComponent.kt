/*
 * Shows a full-screen pager of media attachments with a 1-based position counter, a total count, a
 * caption and bottom controls that depend on the attachment type. Each slide change updates
 * currentSlide and derives the current attachment again from the selected slide's entity. That
 * attachment refreshes the caption and decides between photo and video controls. createBinding
 * must run first, because it sets binding and the ViewModeController used by back handling and the
 * view-mode methods. Image attachments can be downloaded through DownloadManager after a storage
 * permission request, or fetched with Glide and shared as a file.
 */
package app.evberex

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tbruyelle.rxpermissions2.RxPermissions
import app.component.BaseComponent
import app.permissions.PermissionChecker
import databinding.PhotoSliderBinding
import app.ui.extensions.UiUtils as DisplayUtils
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.paging.inflater
import app.paging.rootContext
import java.io.File
import app.media4.Attachment
import app.media4.ImageAttachment
import app.media4.VideoAttachment
import app.slider.PagerComponent
import playercontrols.PanelState
import playercontrols.ViewMode
import playercontrols.ViewModeController
import app.slide.BaseSlide
import app.util.AppUtils as BaseToolsUtils
import app.json.BadgeUtils as LinkifyUtils
import app.json.ShareHelper
import app.view.ifVisible
import app.view.visible

/**
 * A styled version of [PagerComponent] which adds photo viewing capabilities
 * to its slide creation
 */
class PhotoSliderComponent(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : PagerComponent(obj, parent) {

    /**
     * 1-based for display; onSlideSelected keeps it at index + 1, so slide index 0 shows as 1.
     */
    val currentSlide = ObservableInt(1 + initialPos)
    val oTotalSlides = ObservableInt(0)
    lateinit var binding: PhotoSliderBinding
    private lateinit var viewModeController: ViewModeController

    /**
     * Recomputed on each read from the current slide's entity; null when there is no current slide
     * or entity.
     */
    private val currentMedia: Attachment<*>? get() = currentComponent?.entity?.let {
        Attachment.factory.create(it)
    }

    override fun onSlideSelected(component: BaseSlide, index: Int) {
        super.onSlideSelected(component, index)
        currentSlide.set(index + 1)
        refreshCaption()
    }

    /**
     * Sets the total to the entity count only after the parent's chain completes, then completes
     * the downstream observer.
     */
    override fun proceedDataFlowChain(entities: List<Entity>) = super.proceedDataFlowChain(entities)
        .andThen { oTotalSlides.set(entities.size); it.onComplete() }

    private fun refreshCaption() {
        currentMedia?.run { bindCaption(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Binds the caption again after the parent teardown when a current attachment is still
        // available.
        refreshCaption()
    }

    /**
     * Estimates the line count from the unwrapped text width divided by screen width minus both
     * horizontal paddings. Example: a 1080 px screen with 24 px padding leaves 1032 px, and a 2100
     * px text gives about 2.03 lines, so it counts as overflowing.
     */
    private fun isTextOverflowing(binding: PhotoSliderBinding, text: String): Boolean {
        val res = binding.rootContext.resources
        val view = binding.bottomControls.text
        val horizontalPadding =
            res.getDimensionPixelSize(R.dimen.photo_slider_bottom_controls_horizontal_padding) * 2
        val width = view.paint.measureText(text)
        val lines = width / (DisplayUtils.getScreenWidth(binding.rootContext) - horizontalPadding)
        return lines >= 2f
    }

    private fun bindCaption(attachment: Attachment<*>) {
        val caption = attachment.info
        binding.bottomControls.text.ifVisible(caption)
        val overflows = isTextOverflowing(binding, caption)
        // Overflowing captions are clipped to two lines and the more button is shown; other
        // captions get 999 lines.
        binding.bottomControls.text.maxLines = if (overflows) 2 else 999
        binding.bottomControls.moreBtn.visible(overflows)
        LinkifyUtils.linkifyHashTags(
            binding.bottomControls.text,
            linkColor = R.color.zalvero_text_color_link_selector
        )
        // Attachments that are neither video nor image leave the controls as they were.
        when (attachment) {
            is VideoAttachment -> showVideoControls(attachment)
            is ImageAttachment -> showPhotoControls()
        }
    }

    private fun showPhotoControls() {
        binding.bottomControls.videoControls.visibility = View.GONE
        binding.bottomControls.playPauseControl.visibility = View.GONE
        // Share is hidden when the global function hideShareImage is allowed.
        binding.bottomControls.share.visible(!PermissionChecker.allowsGlobalFunction("hideShareImage"))
        binding.bottomControls.download.visible(true)
    }

    private fun showVideoControls(attachment: VideoAttachment) {
        // Video controls appear only for internally sourced videos, and download is never offered
        // for video.
        val isLocal = attachment.isSourceType(Attachment.SourceType.INTERNAL)
        binding.bottomControls.videoControls.visible(isLocal)
        binding.bottomControls.playPauseControl.visible(isLocal)
        binding.bottomControls.download.visible(false)
    }

    fun setViewMode(viewMode: ViewMode) {
        viewModeController.viewMode = viewMode
    }

    override fun onBackPressed(): Boolean {
        // The current slide gets the first chance to handle the press. Next, an expanded panel is
        // collapsed and the press consumed. Only after both does the parent handle it.
        val consumed = currentComponent?.onBackPressed() == true || when (viewModeController.state) {
            PanelState.EXPANDED -> {
                viewModeController.state = PanelState.COLLAPSED
                true
            }
            else -> super.onBackPressed()
        }
        return consumed
    }

    override fun createBinding(context: Context, parent: ViewGroup?): ViewDataBinding {
        val inflater = context.inflater
        val layout = R.layout.photo_slider
        binding = DataBindingUtil.inflate(inflater, layout, parent, false)
        binding.viewModel = this
        // Created here because it needs the binding; later view-mode and back-press calls rely on
        // it.
        viewModeController = ViewModeController(binding)
        return binding
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        rootComponent.topBar?.setVisible(false)
        // Keeps the soft keyboard hidden while this screen is shown.
        currentActivity.window?.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }


    /**
     * The cast holds because createBinding always inflates a PhotoSliderBinding.
     */
    override fun createViewPager(binding: ViewDataBinding): ViewPager =
        (binding as PhotoSliderBinding).pager

    private fun downloadImage(assetImage: ImageAttachment) {
        // File name fallback is a non-blank name, else a positive id, else the image URL. For
        // example, name "" with id 42 gives "42", and with id 0 it gives the URL.
        val downloadableName = assetImage.name.takeUnless(String::isBlank)
            ?: assetImage.id.takeIf { it > 0 }
                ?.toString()
            ?: assetImage.imageUrl
        // Nothing is downloaded if permission is denied; errors go to error, and the subscription
        // is registered through addDisposable.
        val disposable = RxPermissions(currentActivity)
            .request(WRITE_EXTERNAL_STORAGE)
            .subscribe({ granted ->
                if (granted) {
                    val downloadManager = currentActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // Saves into the public Downloads directory with a notification visible during
                    // and after the download.
                    downloadManager
                        .enqueue(DownloadManager.Request(BaseToolsUtils.parseUri(assetImage.imageUrl))
                            .setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                downloadableName
                            )
                            .setNotificationVisibility(
                                VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                            ))
                }
            }, ::error)
        addDisposable(disposable)
    }

    private fun shareImage(attachment: ImageAttachment) {
        val activity = currentActivity
        activity.run {
            Glide.with(activity).asFile().load(attachment.imageUrl)
                .into(object : CustomTarget<File>() {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        // The file Glide provides is renamed in its own directory with a .jpg
                        // extension before it is handed to ShareHelper.
                        val f = File(resource.parentFile.path, resource.nameWithoutExtension + ".jpg")
                        resource.renameTo(f)
                        ShareHelper.shareImageFile(activity, f)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                }
                )
        }
    }

    /**
     * Acts only when the current slide is a VideoSlide.
     */
    fun pauseVideo() {
        (currentComponent as? VideoSlide)?.togglePlayback()
    }

    fun closeScreen() {
            currentActivity.finish()
    }

    fun resetViewMode() {
        viewModeController.toggle()
    }

    /**
     * Download and share act only when the current attachment is an image.
     */
    fun downloadCurrent() {
        (currentMedia as? ImageAttachment)?.apply(::downloadImage)
    }

    fun shareCurrent() {
        (currentMedia as? ImageAttachment)?.apply(::shareImage)
    }

    fun expandView() {
        viewModeController.state = PanelState.EXPANDED
    }

    companion object {
        fun createArguments(
            assets: List<Entity>,
            initialPhoto: Entity?
        ): Query {
            val query = Query()
            query.type = "PHOTOS_SLIDER"
            // indexOf yields -1 when initialPhoto is null or not in assets.
            query.setValue("position", assets.indexOf(initialPhoto))
            // toList gives the query its own copy of the list.
            query.setEntities(assets.toList())
            return query
        }
    }
}
