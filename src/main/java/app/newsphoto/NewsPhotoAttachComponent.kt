/*
 * Lets the user pick one image for a news item and shows it as a rounded thumbnail, switching
 * between an idle prompt and an attached view. createView must run first because it sets the
 * lateinit binding that every other method touches. Each change of the chosen image, from the
 * picker or from clearing, goes out through onUriChanged. The component keeps no current URI of
 * its own, so initialUri only decides the state on the first bind.
 */
package app.newsphoto

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.component.ViewComponent
import app.databinding.ProfileHeaderBinding5
import app.disposable.addTo
import app.place.BaseSection
import app.view.dpToPx
import app.view.setVisible
import logging.Logger
import alert.AlertManager
import image.picker.ImageFilesResult
import image.picker.ImagePickerI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Attach UI for a news photo: a prompt while idle, a rounded thumbnail once attached.
 */
class NewsPhotoAttachComponent(
    private val photoName: String,
    private val initialUri: Uri?,
    private val onUriChanged: (Uri?) -> Unit,
    parentComponent: ViewComponent
) : BaseSection(parentComponent) {

    /**
     * This is assigned in createView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileHeaderBinding5

    enum class AttachMode {
        IDLE,
        ATTACHED
    }

    /**
     * Both views are set on every call, so only the view that matches the mode stays visible.
     */
    private fun updateMode(mode: AttachMode) {
        binding.modeIdle.setVisible(mode == AttachMode.IDLE)
        binding.modeAttached.setVisible(mode == AttachMode.ATTACHED)
    }

    private fun pickImage() {
        // If the picker emits anything other than an ImageFilesResult, the cast throws and the
        // error reaches onImagePickError. addTo ties the subscription to this component.
        ImagePickerI.pickGeneral(activity)
            .map { it as ImageFilesResult }
            .map { result: ImageFilesResult -> result.singleUri() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onImagePickSuccess, ::onImagePickError)
            .addTo(this)
    }

    private fun onImagePickError(e: Throwable) {
        Logger.logError(e)
        AlertManager.instance.logTo(e)
    }

    private fun onImagePickSuccess(uri: Uri) {
        // The caller is told about the new URI before the view switches and the thumbnail loads.
        onUriChanged(uri)
        updateMode(AttachMode.ATTACHED)
        loadThumbnail(uri)
    }

    private fun loadThumbnail(uri: Uri) {
        Glide.with(activity)
            .load(uri)
            .apply(RequestOptions().transform(RoundedCorners(4.dpToPx())))
            .into(binding.photoView)
    }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.partial_news_attach, parent, false)
        // This exposes the component itself to the layout's binding expressions.
        binding.viewModel = this
        root = binding.root
        return root
    }

    @SuppressLint("DefaultLocale")
    override fun onBindView(v: View) {
        super.onBindView(v)
        val context = v.context

        // Only the first letter is lowered, for example "Cover" becomes "cover", so the name reads
        // mid-sentence inside the formatted string. capitalize then raises the first letter of the
        // whole result.
        val photoNameDecapitalized = photoName.decapitalize()

        binding.modeIdle.text = context.getString(
            R.string.add_news_photo,
            photoNameDecapitalized
        ).capitalize()
        binding.subtitleText.text = context.getString(
            R.string.news_photo,
            photoNameDecapitalized
        ).capitalize()

        updateMode(
            if (initialUri != null) AttachMode.ATTACHED else AttachMode.IDLE
        )

        // The thumbnail is loaded only when an initial URI was given, matching the ATTACHED mode
        // set just above.
        initialUri?.let(this::loadThumbnail)
    }

    fun launchPicker() {
        pickImage()
    }

    fun clearAttachment() {
        onUriChanged(null)
        binding.photoView.setImageDrawable(null)
        // Clearing the Glide target also stops a pending load from drawing the old image after the
        // attachment is removed.
        Glide.with(activity).clear(binding.photoView)
        updateMode(AttachMode.IDLE)
    }
}
