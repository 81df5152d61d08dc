/*
 * Dialog fragment that hosts the role picker view and turns its outcome into a Maybe. showFragment
 * builds the fragment and links two callbacks to the emitter: the model's pick callback emits
 * success and dismisses, and cancelling completes the Maybe empty. onCreateView then inflates the
 * model's view and onViewCreated attaches its listeners, so vm must be set before the fragment is
 * shown.
 */
package fensatec

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import access.picker.WorkshopAccessModelRoles
import app.databinding.FrameTextBinding2
import app.res.LayoutIds
import app.res.StringResources
import res.StyleResources
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import app.view.setTextRes

class RolePickerFragment : DialogFragment() {

    /**
     * Assigned in showFragment before show; onCreateView and onViewCreated both read it, so it
     * must be set first.
     */
    private lateinit var vm: RolePickerVm

    /** Ends the caller's pick with nothing when the picker is closed without a choice. */
    private var onCancelled: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FrameTextBinding2 = DataBindingUtil.inflate(inflater, LayoutIds.saas_dialog_wrap_wrap, container, false)
        val layout = binding.frameLayout
        layout.addView(vm.createView(inflater, layout))
        binding.title.setTextRes(getString(StringResources.role_picker_title))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only here, after onCreateView has run createView and set the
        // model's binding.
        vm.attach()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs for a back press or an outside touch, not for dismiss(), so a pick that
        // dismisses the dialog does not also complete the Maybe.
        onCancelled()
    }

    override fun getTheme(): Int = StyleResources.MaterialAlertDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the platform title bar because the layout has its own title view; setLayout makes
        // the window full width but only as tall as its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        return dialog
    }

    companion object {

        fun create(activity: AppCompatActivity, roles: WorkshopAccessModelRoles): Maybe<RoleState> {
            // Each subscription shows a new picker. It succeeds with the picked state, completes
            // empty when the picker is cancelled, and disposing it dismisses the dialog.
            return Maybe.create { source ->
                showFragment(roles, activity, source)
            }
        }

        private fun showFragment(roles: WorkshopAccessModelRoles, activity: AppCompatActivity, source: MaybeEmitter<RoleState>) {
            val s = RolePickerFragment()
            // A pick emits the state first and only then closes the dialog.
            s.vm = RolePickerVm.create(roles) {
                source.onSuccess(it)
                s.dismiss()
            }
            s.onCancelled = source::onComplete
            source.setCancellable(s::dismiss)
            val manager = activity.supportFragmentManager
            // show commits a fragment transaction, so the view and listeners are built after this
            // call returns.
            s.show(manager, null)
        }
    }
}
