/*
 * Inflates the comment layout, looks up the input and send button, and picks the button's
 * background from ScreenSettings.isFeatureEnabled. With focus the button shows the send icon,
 * otherwise a placeholder icon. disableSendFor dims the button to 0.3 alpha until ViewUtil's delay
 * completes, then restores full alpha on the main thread.
 */
package app.comment2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import app.R
import app.util.AppUtils
import app.ui.extensions.ViewUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import orientation2.ScreenSettings
import timber.log.Timber

/** Inflates the comment layout and holds references to its views */
class CommentViewHolder(val root:View) {
    companion object{
        fun create(ctx:Context,parent:ViewGroup?):CommentViewHolder {
            // attachToRoot is false, so the caller must add root to a parent; the parent only
            // supplies layout params.
            return CommentViewHolder(LayoutInflater.from(ctx).inflate(
                    R.layout.comment_componentt,
                    parent,
                    false))

        }
    }
    val commentInput = root.findViewById<EditText>(R.id.comment)
    val sendBtn = root.findViewById<ImageButton>(R.id.send)

    init {

        sendBtn.run {
            setBackgroundResource(if(ScreenSettings.isFeatureEnabled)
                R.drawable.feeleer_fire_comment_bg_replacer
            else
                R.drawable.fire_btn_gradient)
        }
        // Starts with the idle icon because the input has no focus yet.
        updateSendIcon(false)
    }



    fun disableSendFor(seconds:Long): Disposable {
       sendBtn.alpha =0.3f
       // Seconds are narrowed to Int; on error, Timber only logs it, and the alpha stays at 0.3.
       return ViewUtil.disableViewForAFewSeconds(sendBtn, seconds.toInt())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({sendBtn.alpha = 1f},Timber::e)
    }

    fun setSendEnabled(enabled: Boolean) {
        sendBtn.isEnabled=enabled
        sendBtn.alpha = if(enabled) 1f else .3f
    }

    fun updateSendIcon(enabled: Boolean) {
            val bitmapId = if(enabled)
                R.drawable.ic_fire_send
            else
                if(ScreenSettings.isFeatureEnabled)
                    R.drawable.feeleer_fire_comment_replacer
                else R.drawable.fire_ic_fire
            // A fresh bitmap is loaded on each call, and this runs on every focus change.
            val b = AppUtils.loadBitmap(root.context, bitmapId)
            sendBtn.setImageBitmap(b)
        }
}
