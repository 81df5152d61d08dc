/*
 * Wraps the QR additional functions view and its audio and history buttons. It forwards clicks to
 * replaceable action slots and shows the audio button according to the view model.
 */
package qr.functions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton

class QrAdditionalFunctionsViewHolder(
    root: View,
    private val audioBtn: View,
    private val historyBtn: View,
) : BaseViewController(root) {
    /**
     * Does nothing until a presenter assigns it. The listeners read the property at click time, so
     * reassigning it works without rewiring.
     */
    var audioAction: () -> Unit = {}
    var historyAction: () -> Unit = {}

    init {
        audioBtn.setOnClickListener {
            audioAction()
        }
        historyBtn.setOnClickListener {
            historyAction()
        }
    }

    fun bind(vm: QrAdditionalFunctionsViewVm) {
        // Setting isVisible to false sets the view GONE, so the hidden button takes no space.
        audioBtn.isVisible = vm.isAudioBtnVisible
    }

    companion object Factory : ViewBinder<QrAdditionalFunctionsViewHolder>() {
        override fun inflateView(
            ctx: Context,
            parent: ViewGroup?,
        ): View = LayoutInflater.from(ctx).inflate(LayoutIds.view_qr_additional_functions, parent, false)

        /**
         * Finds both buttons by id in the inflated layout and wraps them together with the root
         * view.
         */
        override fun bind(v: View): QrAdditionalFunctionsViewHolder {
            val audioBtn = v.findViewById<MaterialButton>(ResourceIds.audio_btn)
            val historyBtn = v.findViewById<MaterialButton>(ResourceIds.history_btn)
            return QrAdditionalFunctionsViewHolder(
                v,
                audioBtn,
                historyBtn,
            )
        }
    }
}
