/*
 * Presents the addressees setting as a row whose tap swaps AddresseeFragment into the activity
 * container. The fragment is created lazily on first use and is editable unless the parent is
 * read-only. It receives the current push each time the editor opens. Its save callback reports
 * this item through onOptionSave and then removes the fragment, while cancel only removes it. bind
 * must run before bindPush or updateClickable, because both write to the row binding.
 */
package app.push.addressee

import androidx.core.content.ContextCompat
import app.databinding.SettingRow2
import app.paging.getRootContext
import app.caldarix.PushFormatter
import app.caldarix.PushWorkshopComponent
import app.res.AppResources
import app.res.ColorIds
import app.res.ResourceIds
import app.res.StringResources
import app.ui.extensions.KeyboardUtils as KeyboardHelper
import options.OptionsItem
import push3.PushDetailed

class AddresseeOptionItem(parent: PushWorkshopComponent, onOptionSave: (OptionsItem) -> Unit) :
    OptionsItem(parent, onOptionSave) {

    private lateinit var binding: SettingRow2
    private var editing = false
    private val labelRes = StringResources.addressees
    private val iconRes = AppResources.ic_push_workshop_option_addressee
    /**
     * The method references tie the fragment's save and cancel buttons back to this item's onSave
     * and onCancel.
     */
    private val fragment = lazy { AddresseeFragment.newInstance(::onSave, ::onCancel, !parent.isReadOnly()) }
    private val component get() = fragment.value

    override fun bindPush(push: PushDetailed) {
        component.bindPush(push)
        binding.summary.setText(PushFormatter.format(push))
        // A push without targets gets the secondary text colour, and any other push gets the blue
        // selector.
        val color = if (push.hasNoTargets) ColorIds.text_dark_secondary_selector else ColorIds.saas_blue_selector
        binding.summary.setTextColor(ContextCompat.getColorStateList(binding.getRootContext(), color))
        updateClickable(push)
    }

    override fun saveChanges(push: PushDetailed) {
        component.saveChanges(push)
    }

    fun getIconRes() = iconRes

    fun getLabelRes() = labelRes

    fun bind(binding: SettingRow2) {
        this.binding = binding
        binding.viewModel = this
        binding.title.setText(getLabelRes())
        binding.icon.setImageResource(getIconRes())
        binding.root.setOnClickListener { openEditor() }
    }

    private fun onCancel() {
        closeEditor()
    }

    private fun onSave() {
        // The callback runs while the fragment is still attached, and the fragment is removed only
        // afterwards.
        onOptionSave(this)
        closeEditor()
    }

    private fun openEditor() {
        editing = true
        // Rebinding first puts the parent's current push into the fragment before it is shown.
        bindPush(parent.push)
        val activity = parent.currentActivity2
        KeyboardHelper.hideKeyboard(activity)
        activity.supportFragmentManager.beginTransaction().replace(ResourceIds.container, component).commit()
    }

    fun closeEditor() {
        editing = false
        parent.currentActivity2.supportFragmentManager.beginTransaction().remove(component).commit()
    }

    /**
     * Returns true only when an open editor was closed here, also restoring the notifications
     * title, and otherwise returns false and changes nothing.
     */
    fun applyIfChanged(): Boolean {
        return if (editing) {
            parent.rootComponent.topBar?.setTitleRes(StringResources.push_notifications)
            closeEditor()
            true
        } else {
            false
        }
    }

    fun updateClickable(push: PushDetailed) {
        // Outside read-only mode the row's state is left as it is, and in read-only mode the row
        // is enabled only when both emails and tokens are blank.
        if (parent.isReadOnly()) {
            val isValid = push.emails.isBlank() && push.tokens.isBlank()
            binding.root.isClickable = isValid
            binding.root.isEnabled = isValid
        }
    }
}
