/*
 * Asks for confirmation before a contest unregistration, as a full-width dialog with no title bar.
 * The inflated data-binding layout gets this fragment as its handler. Confirming calls
 * requestUnregister on the repository and then dismisses, while cancelling only dismisses. The
 * dialog never calls the detail view; the repository's request stream links the two.
 */
package contest

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.contest.ContestRepository
import app.databinding.ComponentContestUnregisterDialogBinding
import app.res.LayoutIds

class ContestUnregisterDialog  : DialogFragment() {

    fun onCancel(){
        dismiss()
    }

    fun onConfirmUnregister(){
        ContestRepository.getInstance().requestUnregister()
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ComponentContestUnregisterDialogBinding>(inflater, LayoutIds.component_contest_unregister_dialog, container, false)
        binding.handler = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so full width and content height can be applied here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removing the title must happen before the dialog content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
