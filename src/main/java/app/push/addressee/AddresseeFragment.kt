/*
 * Shows an editor where a push's addressees are chosen from two options, a role page and a special
 * user option. The host passes data in through bindPush and reads edits back through saveChanges,
 * and both forward to each option in the same order. deselectOthers clears every option except the
 * one given, then refreshes the rows and the save button. Save and cancel only invoke the
 * callbacks handed to newInstance, while the editable flag travels in the arguments bundle.
 */
package app.push.addressee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ComponentPushWorkshopAddresseeBinding
import app.caldarix.PushWorkshopListener
import app.res.LayoutIds
import app.res.StringResources
import app.session.ActivityNavigator
import app.ui.base2.BaseFragment
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.view.setVisible
import push3.PushDetailed
import fensatec.RolesPage
import userpicker.UserSelectItem as SpecialOption
import ui.addressee.AddresseeOption

class AddresseeFragment : BaseFragment(), PushWorkshopListener, Trackable by DefaultTrackable() {

    private lateinit var binding: ComponentPushWorkshopAddresseeBinding
    protected var saveListener: () -> Unit = {}
    protected var cancelListener: () -> Unit = {}

    private val roleOption = RolesPage(this)
    private val specialOption = SpecialOption(this)

    /**
     * Built fresh on every read from the two fixed fields, so the order is always role first, then
     * special.
     */
    private val options: List<AddresseeOption>
        get() = listOf(roleOption, specialOption)

    private val isNoneSelected: Boolean
        get() = options.none { it.hasValue }

    /**
     * List minus drops the first element equal to the receiver, so with these two options it
     * yields the single other option.
     */
    private val AddresseeOption.otherOptionsExcluding: List<AddresseeOption>
        get() = options - this

    private val isSaveEnabled: Boolean
        get() {
            val anySelected = options.any { it.hasValue }
            return isNoneSelected || anySelected
        }


    // An option is blocked while it has no value and another option already has one.
    fun isOptionBlocked(option: AddresseeOption): Boolean {
        return !option.hasValue && option.otherOptionsExcluding.any { it.hasValue }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding must be assigned here before refreshOptions or updateButtons run, since both
        // reach binding.save.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.component_push_workshop_addressee, container, false)
        binding.viewModel = this
        return binding.root
    }

    override fun bindPush(push: PushDetailed) {
        options.forEach { it.bindPush(push) }
    }

    override fun saveChanges(push: PushDetailed) {
        options.forEach { it.saveChanges(push) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option gets its row before the first refresh runs.
        roleOption.bind(binding.optionRole)
        specialOption.bind(binding.optionSpecial)
        refreshOptions()

        val screenComponent = ActivityNavigator.instance.currentScreenComponent
        screenComponent?.topBar?.setTitleRes(StringResources.addressees)

        // Only the role option follows the editable flag, and the special option's enabled state
        // is not touched.
        val isEditable = isEditable()
        roleOption.setEnabled(isEditable)

        // In a read-only screen, save and cancel are hidden, so neither callback can be reached
        // from these buttons.
        binding.save.setVisible(isEditable)
        binding.cancel.setVisible(isEditable)
    }

    fun refreshOptions() {
        options.forEach { it.refresh() }
        updateButtons()
    }

    fun isEditable(): Boolean {
        val bundle = arguments
        // With no arguments, as when the fragment is created without newInstance, the screen
        // counts as editable.
        return if (bundle != null) bundle.getBoolean(EXTRA_EDITABLE) else true
    }

    fun onCancel() {
        cancelListener()
    }

    fun onSave() {
        saveListener()
    }

    private fun updateButtons() {
        val isEnabled = isSaveEnabled
        binding.save.isClickable = isEnabled
        binding.save.isEnabled = isEnabled
    }

    fun deselectOthers(option: AddresseeOption) {
        // Example: passing specialOption deletes only roleOption, then refreshOptions updates both
        // rows and the save button.
        option.otherOptionsExcluding.forEach { it.delete() }
        refreshOptions()
    }

    companion object {

        private const val EXTRA_EDITABLE = "EXTRA_EDITABLE"

        fun newInstance(
            onSaveClickListener: () -> Unit,
            onCancelClickListener: () -> Unit,
            editable: Boolean): AddresseeFragment {

            val fragment = AddresseeFragment()
            // The callbacks live in fields, not in the bundle, so only the editable flag is
            // carried by the arguments.
            fragment.saveListener = onSaveClickListener
            fragment.cancelListener = onCancelClickListener

            val bundle = Bundle()
            bundle.putBoolean(EXTRA_EDITABLE, editable)
            fragment.arguments = bundle

            return fragment
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The options' subscriptions end with the screen.
        clearSubscriptions()
    }
}
