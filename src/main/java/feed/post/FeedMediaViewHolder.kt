/*
 * View holder for one media attachment in the post pager. Images load directly through Glide.
 * Videos get a thumbnail that loads asynchronously, fall back to loading the video file itself on
 * failure, and show a play button. The pending thumbnail load is kept in a field so that a rebind
 * can cancel it.
 */
package feed.post

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.VideoView
import app.databinding.ImagePairBinding
import app.json.VideoThumbnails
import app.json.openAttachment
import app.media4.Attachment
import app.media4.ImageAttachment
import app.media4.VideoAttachment
import app.paging.getRootContext
import app.recycler.BindingHolder
import com.bumptech.glide.Glide
import app.view.setVisible

class FeedMediaViewHolder(binding: ImagePairBinding) : BindingHolder<FeedMediaModel, ImagePairBinding>(binding) {

    private var thumbnailLoad: io.reactivex.disposables.Disposable? = null

    override fun onBind(model: FeedMediaModel) {
        super.onBind(model)
        // Cancelling the previous load keeps a slow thumbnail from an earlier model from landing
        // in this recycled view.
        thumbnailLoad?.dispose()
        thumbnailLoad = null
        val asset = model.attachment
        val that = this
        if (asset is VideoAttachment) {
            val videoView = VideoView(context)
            videoView.setVideoPath(asset.videoFile)

            // The result is handled on the main thread. Success and failure are both handled by
            // the do-callbacks, and the empty error handler in subscribe keeps RxJava from
            // reporting the error as unhandled.
            thumbnailLoad = VideoThumbnails.loadVideoThumbnail(asset.videoFile).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess {
                onBitmapLoaded(
                    that,
                    it
                )
            }.doOnError({ onLoadError(that, asset, it) })
                .subscribe({}, {})
        } else if (asset is ImageAttachment) {
            // thumbnail(0.1f) shows a tenth-size version first while the full image loads.
            Glide.with(binding.root.context).load(asset.imageUrl).thumbnail(0.1f)
                .into(binding.leftImage)
        }
        binding.playBt.setVisible(asset is VideoAttachment)
        // Taps are handled for every media type, but onPlayClick opens only videos, and only when
        // the root context is an Activity.
        binding.leftImage.setOnClickListener { onPlayClick(asset, that, it) }
    }

    companion object {
        private fun onBitmapLoaded(holder: FeedMediaViewHolder, it: Bitmap?) {
            it?.let { bitmap -> Glide.with(holder.binding.root.context).load(bitmap).into(holder.binding.leftImage) }
        }

        // Falls back to loading the video file itself when no thumbnail could be made
        private fun onLoadError(holder: FeedMediaViewHolder, asset: Attachment<*>, it: Throwable) {
            Glide.with(holder.binding.root.context).load((asset as VideoAttachment).videoFile)
                .into(holder.binding.leftImage)
        }

        private fun onPlayClick(asset: Attachment<*>, holder: FeedMediaViewHolder, it: View) {
            if (asset is VideoAttachment)
                getRootContext(holder.binding)?.let { ctx ->
                    if (ctx is Activity)
                        asset.openAttachment(ctx)
                }
        }
    }

}
