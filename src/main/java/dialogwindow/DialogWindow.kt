package dialogwindow

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding.ZalveroAlertDialogBinding
import app.dialog3.DialogBuilder
import app.res.LayoutIds

/**
 * The card dialog a DialogBuilder describes: icon, title, message and an OK button. Closing it in
 * any way reports to the builder's dismiss listener.
 */
class DialogWindow : DialogFragment() {

    private var builder: DialogBuilder? = null

    fun setBuilder(builder: DialogBuilder) {
        this.builder = builder
    }

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, TAG)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The card draws its own background, so the window around it is left transparent.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding: ZalveroAlertDialogBinding = DataBindingUtil.inflate(inflater, LayoutIds.zalvero_alert_dialog, container, false)
        builder?.bind(this, binding)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        builder?.dismissListener?.onDismiss(dialog)
    }

    private companion object {
        const val TAG = "DialogWindow"
    }
}
