/*
 * Full-screen dialog fragment for picking a set of group ids. newInstance puts the preselected ids
 * into the arguments and keeps the callback in a field. setupView builds the picker view from a
 * lazily made GroupPickerVm seeded with those ids. When the vm reports a choice, the callback
 * receives the set and the dialog dismisses itself.
 */
package ui.picker

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.ui.base2.BindingDialogFragment
import core.R
import app.databinding.FrameTextBinding
import grouppicker.GroupPickerVm

class GroupPickerDialog : BindingDialogFragment<FrameTextBinding>() {

   @LayoutRes
   override val layoutId: Int = R.layout.saas_dialog_wrap_match

   /**
    * The callback lives in a field rather than in the arguments, so a fragment the system
    * recreates falls back to this no-op.
    */
   private var onSelectListener: (Set<Int>) -> Unit = {}
   private val vm by lazy(::computeVm)

   private fun onSelected(program: Set<Int>) {
      onSelectListener(program)
      dismiss()
   }

   override fun setupView(savedInstanceState: Bundle?) {
      binding.labelText.text = getString(R.string.select_from_list)
      binding.containerLayout.addView(
         vm.createView(layoutInflater, binding.containerLayout)
      )
   }

   /**
    * A plain dialog with no title whose content and window stretch to match the parent in both
    * directions.
    */
   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      setStyle(STYLE_NORMAL, android.R.style.Theme)
      val context = requireActivity()
      val dialog = Dialog(context)
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      dialog.setContentView(FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT) })
      dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
      return dialog
   }

   private fun computeVm(): GroupPickerVm {
      // Missing arguments or a missing key give an empty preselection, and toSet merges duplicate
      // ids.
      val selected = (arguments?.getIntegerArrayList("EXTRA_SELECTED_IDS") ?: ArrayList<Int>()).toSet()
      return GroupPickerVm(requireActivity(), this, selected, ::onSelected)
   }

   companion object {
      fun newInstance(selectedIds: ArrayList<Int>,
                      onSelectListener: (Set<Int>) -> Unit): GroupPickerDialog {
         val dialog = GroupPickerDialog()
         val args = Bundle()
         args.putIntegerArrayList("EXTRA_SELECTED_IDS", selectedIds)
         dialog.arguments = args
         dialog.onSelectListener = onSelectListener
         return dialog
      }
   }
}
