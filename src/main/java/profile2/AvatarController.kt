/*
 * Lets the user pick an avatar and shows it circle-cropped under an oval overlay. A click launches
 * the picker from the grandparent's current activity and registers the subscription with that
 * grandparent via addTo; results reach the handlers on the main thread. On success, Glide loads
 * the Uri into the bound ImageView. Errors go to both the logger and AlertManager.
 */
package profile2

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.disposable.addTo
import app.res.DrawableIds
import alert.AlertManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import logging.Logger as ErrorLog
import image.picker.ImageFilesResult
import image.picker.ImagePickerI
import io.reactivex.android.schedulers.AndroidSchedulers

class AvatarController(private val parent: WorkshopForm) {

    /**
     * Set only by bindAvatar, which must run before the Glide target reads it.
     */
    private lateinit var avatarIv: ImageView

    fun bindAvatar(avatarIv: ImageView) {
        this.avatarIv = avatarIv
        avatarIv.setOnClickListener(::onAvatarClick)
    }

    private fun onAvatarClick(view: View) {
        pickImage()
    }

    // выбор изображения для аватара
    private fun pickImage() {
        // The cast and singleUri run before observeOn, on the emitting thread; a result that is
        // not an ImageFilesResult fails the cast and ends in onImagePickError.
        ImagePickerI.pickGeneral(parent.parent.currentActivity)
                .map { it as ImageFilesResult }
                .map { it.singleUri() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onImagePickSuccess, ::onImagePickError)
                .addTo(parent.parent)
    }

    private fun onImagePickError(e: Throwable) {
        ErrorLog.logError(e)

        AlertManager.logError(e, "IMAGE_PICK")
    }

    private fun onImagePickSuccess(uri: Uri) {
        val request: RequestBuilder<Drawable> = Glide.with(parent.parent.currentActivity)
                .load(uri)
                .apply(RequestOptions().transform(CircleCrop()))

        request.into(object : CustomViewTarget<ImageView, Drawable>(avatarIv) {

            override fun onLoadFailed(drawable: Drawable?) {
                view.setImageDrawable(drawable)
            }

            override fun onResourceCleared(drawable: Drawable?) {
                view.setImageDrawable(drawable)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // LayerDrawable paints in array order, so the oval selector lies on top of the
                // cropped image.
                val v = listOf(resource, ContextCompat.getDrawable(parent.parent.currentActivity, DrawableIds.general_oval_selector))
                        .toTypedArray()

                view.setImageDrawable(LayerDrawable(v))
            }
        })
    }
}
