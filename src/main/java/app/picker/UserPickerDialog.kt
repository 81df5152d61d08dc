/*
 * Full-screen dialog fragment that hosts a user picker view model. The view model is built lazily
 * from the preselected ids and the editable flag, both read from the arguments. When the user
 * confirms a selection, the listener receives the chosen ids and the dialog closes. The read-only
 * variant hides the title and passes a no-op listener.
 */
package app.picker

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.FrameTextBinding
import app.res.LayoutIds
import app.res.StringResources
import app.ui.base2.BindingDialogFragment
import app.userpick.UserPickerVm

/**
 * Helper dialog. Shows [UserPickerVm]
 */
class UserPickerDialog : BindingDialogFragment<FrameTextBinding>() {
    companion object UserPickerFactory {
        fun newInstance(
            selectedIds: ArrayList<Int>,
            onSelectListener: (Set<Int>) -> Unit
        ): UserPickerDialog {
            return UserPickerDialog().apply {
                arguments = Bundle().apply {
                    putIntegerArrayList("EXTRA_SELECTED_IDS", selectedIds)
                }
                this.onSelectListener = onSelectListener
            }
        }

        fun newReadOnlyInstance(selectedIds: ArrayList<Int>): UserPickerDialog {
            // Reuses newInstance with an empty listener, then adds EXTRA_EDITABLE = false to the
            // existing bundle so both flags end up in one set of arguments.
            return newInstance(selectedIds) { }.apply {
                arguments = (arguments ?: Bundle()).apply {
                    putBoolean("EXTRA_EDITABLE", false)
                }
            }
        }
    }

    override val layoutId: Int = LayoutIds.saas_dialog_wrap_match

    private var onSelectListener: (Set<Int>) -> Unit = { }

    private val vm by lazy {
        // Built on first access in setupView, because construction needs the activity and the
        // arguments.
        computeVm()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding.title.text = getString(
            StringResources.select_from_list
        )
        // The title is shown only in editable mode.
        binding.title.isVisible = isEditable()
        binding.containerLayout.addView(
            vm.createView(
                inflater = layoutInflater,
                parent = binding.containerLayout
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, android.R.style.Theme)

        val dialogRoot = FrameLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogRoot)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private fun computeVm(): UserPickerVm {
        // If the id list is missing, an empty list is used. The conversion to a set drops
        // duplicates, so [3, 3, 5] becomes {3, 5}.
        val selectedIds = (arguments?.getIntegerArrayList(
            "EXTRA_SELECTED_IDS"
        ) ?: arrayListOf()).toSet()
        return UserPickerVm(
            requireActivity(),
            this,
            selectedIds,
            isEditable(),
            this::onSelected
        )
    }

    /**
     * Defaults to editable when the arguments or the key are missing. Only newReadOnlyInstance
     * writes false.
     */
    private fun isEditable() = arguments?.getBoolean("EXTRA_EDITABLE", true) ?: true

    private fun onSelected(ids: Set<Int>) {
        // Runs as the view model's selection callback. It forwards the ids first and then closes
        // the dialog.
        onSelectListener(ids)
        dismiss()
    }
}
