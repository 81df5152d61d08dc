/*
 * Collects the settings for an alert dialog through chained setters: the icon, a background image,
 * tints, title, message and what the OK button does. Later, bind applies them to a
 * ZalveroAlertDialogBinding. Every setter that accepts alternative sources rejects more than one
 * non-null argument through check, which throws IllegalStateException, and assigns every field in
 * its group. create builds a DialogWindow and hands it this builder. bind takes that window and
 * the inflated binding, loads images with Glide, fills the texts and wires the OK button to
 * dismiss the window before running the stored callback.
 */
package app.dialog3

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import app.databinding.ZalveroAlertDialogBinding
import dialogwindow.DialogWindow
import app.paging.getRootContext
import app.paging.loadBitmapResource
import app.view.applyText
import app.view.setVisible
import java.io.File

class DialogBuilder {

    companion object {}

    /**
     * Icon sources; after setIcon at most one of these five is non-null, and bind tries them in
     * declaration order.
     */
    private var iconRes: Int? = null
    private var iconBitmap: Bitmap? = null
    private var iconDrawable: Drawable? = null
    private var iconUrl: String? = null
    private var iconFile: File? = null
    /**
     * Background sources, same one-of rule as the icon group; they end up as the icon view's
     * background, not as a dialog-wide background.
     */
    private var bgRes: Int? = null
    private var bgBitmap: Bitmap? = null
    private var bgDrawable: Drawable? = null
    private var bgUrl: String? = null
    private var bgFile: File? = null
    private var iconTintRes: Int? = null
    private var iconTintColor: Int? = null
    private var iconBgTintRes: Int? = null
    private var iconBgTintColor: Int? = null
    private var titleRes: Int? = null
    private var title: CharSequence? = null
    private var messageRes: Int? = null
    private var message: CharSequence? = null
    /**
     * Starts as the platform OK string; since bindText prefers a non-null resource, this wins over
     * buttonText.
     */
    private var okTextRes: Int? = android.R.string.ok
    private var buttonText: CharSequence? = null
    /**
     * Readable from outside but assignable only through setOnDismissListener.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null
        private set

    var onOkClick: (() -> Unit)? = null
        private set

    // Loads the dialog background image into the icon view's background
    private class IconTarget(private val imageView: ImageView) : CustomViewTarget<ImageView, Drawable>(imageView) {
        /**
         * Puts the loaded drawable into the view's background, so the background image sits under
         * the icon image that Glide loads separately.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            ViewCompat.setBackground(imageView, resource)
        }

        /**
         * Failure and clearing do nothing, so the view keeps whatever background it had.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceCleared(placeholder: Drawable?) {}
    }

    fun setIcon(
        iconRes: Int? = null,
        iconBitmap: Bitmap? = null,
        iconDrawable: Drawable? = null,
        iconUrl: String? = null,
        iconFile: File? = null
    ): DialogBuilder {
        // Counts the non-null arguments; for example, passing both iconRes and iconUrl gives 2 and
        // throws, while calling with no arguments passes and clears the icon.
        check(
            listOf<Any?>(iconRes, iconBitmap, iconDrawable, iconUrl, iconFile).filterNotNull().size <= 1
        ) {
            "Only one icon parameter may be set as non-null"
        }

        // All five fields are overwritten, so sources from an earlier call never linger alongside
        // the new one.
        this.iconRes = iconRes
        this.iconBitmap = iconBitmap
        this.iconDrawable = iconDrawable
        this.iconUrl = iconUrl
        this.iconFile = iconFile

        return this
    }

    fun setBackground(
        bgRes: Int? = null,
        bgBitmap: Bitmap? = null,
        bgDrawable: Drawable? = null,
        bgUrl: String? = null,
        bgFile: File? = null
    ): DialogBuilder {
        check(
            listOf<Any?>(bgRes, bgBitmap, bgDrawable, bgUrl, bgFile).filterNotNull().size <= 1
        ) {
            "Only one bg parameter may be set as non-null"
        }

        this.bgRes = bgRes
        this.bgBitmap = bgBitmap
        this.bgDrawable = bgDrawable
        this.bgUrl = bgUrl
        this.bgFile = bgFile

        return this
    }

    fun setIconBackgroundTint(
        iconBgTintRes: Int? = null,
        iconBgTintColor: Int? = null
    ): DialogBuilder {
        // At most one of resource or raw color; bind resolves the resource first.
        check(
            listOf<Int?>(iconBgTintRes, iconBgTintColor).filterNotNull().size <= 1
        ) {
            "Only one tint bg parameter may be set as non-null"
        }

        this.iconBgTintRes = iconBgTintRes
        this.iconBgTintColor = iconBgTintColor

        return this
    }

    fun setIconTint(
        iconTintRes: Int? = null,
        iconTintColor: Int? = null
    ): DialogBuilder {
        check(
            listOf<Int?>(iconTintRes, iconTintColor).filterNotNull().size <= 1
        ) {
            "Only one tint parameter may be set as non-null"
        }

        this.iconTintRes = iconTintRes
        this.iconTintColor = iconTintColor

        return this
    }

    fun setMessage(
        messageRes: Int? = null,
        message: CharSequence? = null
    ): DialogBuilder {
        // Same one-of rule as the title; bind shows the resource string when messageRes is set,
        // otherwise message.
        check(
            listOf<Any?>(messageRes, message).filterNotNull().size <= 1
        ) {
            "Only one message parameter may be set as non-null"
        }

        this.messageRes = messageRes
        this.message = message

        return this
    }

    fun setOnOkClickListener(listener: () -> Unit): DialogBuilder {
        onOkClick = listener

        return this
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener): DialogBuilder {
        dismissListener = listener

        return this
    }

    fun setTitle(
        titleRes: Int? = null,
        title: CharSequence? = null
    ): DialogBuilder {
        check(
            listOf<Any?>(titleRes, title).filterNotNull().size <= 1
        ) {
            "Only one title parameter may be set as non-null"
        }

        this.titleRes = titleRes
        this.title = title

        return this
    }

    /**
     * Dismisses the window before running the callback, so the callback runs after the dialog has
     * been dismissed.
     */
    private fun onOkClick(window: DialogWindow, dialogBuilder: DialogBuilder, view: View) {
        window.dismiss()
        onOkClick?.invoke()
    }

    private fun bindText(res: Int?, text: CharSequence?, tv: TextView) {
        val context = tv.context
        // A non-null res is looked up and used; otherwise the plain text is used. If both are
        // null, the TextView is left untouched and keeps its layout text.
        val finalText = res?.let { context.getString(it) ?: text } ?: text
        if (finalText != null) {
            tv.applyText(finalText)
        }
    }

    /**
     * Applies the tints first; for each tint, a color resource is turned into a ColorStateList and
     * takes precedence over a raw color int, and nothing is set when both are null.
     */
    fun bind(
        window: DialogWindow,
        binding: ZalveroAlertDialogBinding
    ) {
        val context = binding.getRootContext()
    
        val icon = binding.icon
        val titleTv = binding.title
        val subtitleTv = binding.message
        val buttonTv = binding.ok
    
        (iconTintRes?.let { ContextCompat.getColorStateList(context, it) } ?: iconTintColor?.let { ColorStateList.valueOf(it) })?.let { ImageViewCompat.setImageTintList(icon, it) }
        (iconBgTintRes?.let { ContextCompat.getColorStateList(context, it) } ?: iconBgTintColor?.let { ColorStateList.valueOf(it) })?.let { ViewCompat.setBackgroundTintList(icon, it) }
    
        // The icon is shown only when at least one icon source is non-null.
        icon.setVisible(listOf<Any?>(iconRes, iconBitmap, iconDrawable, iconUrl, iconFile).filterNotNull().isNotEmpty())
        // The when picks the first non-null source in field order; with none it yields null, so
        // into is skipped and no icon load starts.
        Glide.with(icon).run {
            when {
                iconRes != null -> loadBitmapResource(iconRes!!)

                iconBitmap != null -> load(iconBitmap)

                iconDrawable != null -> load(iconDrawable)

                iconUrl != null -> load(iconUrl)

                iconFile != null -> load(iconFile)

                else -> null
            }
        }?.into(icon)
    
        // Passes the first non-null background source, or null when none is set, and routes the
        // result through IconTarget.
        Glide.with(icon).load(listOf<Any?>(bgRes, bgBitmap, bgDrawable, bgUrl, bgFile).firstOrNull { it != null }).into(IconTarget(icon))
    
        bindText(titleRes, title, titleTv)
        bindText(messageRes, message, subtitleTv)
        bindText(okTextRes, buttonText, buttonTv)
    
        // The listener captures this window, so a click dismisses exactly the dialog this binding
        // belongs to.
        buttonTv.setOnClickListener { onOkClick(window, this, it)}
    }

    /**
     * Links the new window to this builder; the settings are not applied until bind runs.
     */
    fun create(): DialogWindow =
        DialogWindow().apply { setBuilder(this@DialogBuilder) }

}
