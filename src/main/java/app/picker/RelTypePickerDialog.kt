/*
 * Full-screen dialog fragment with two modes that swap inside binding.content: a single-choice
 * list of roles, and a group picker that shows the users for one role. The mode is set by
 * showRelTypePicker or showGroupPicker, and the showingGroups flag records which one is visible.
 * The back key and dismiss check that flag: in group mode they return to the role list, and only
 * in role mode do they close the dialog. Roles, preselected groups and the mutable flag arrive
 * through arguments. The selection listener is held as a plain field.
 */
package app.picker

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import app.databinding.ImageOverlayBinding
import app.json.NameResolver
import app.res.LayoutIds
import app.res.StyleIds
import app.ui.base2.BindingDialogFragment
import app.view.setVisible
import app.user2.SettingsRole
import app.userpick.RelGroupPickerController
import choicedialog.SingleChoiceViewModel
import usergroup.UserRelGroup

/**
 * Helper dialog. Shows [RelGroupPickerController], allowing user to pick
 * relatives relationship type
 */
class RelTypePickerDialog : BindingDialogFragment<ImageOverlayBinding>() {
    companion object RelTypePickerFactory {

        /**
         * Roles, groups and the mutable flag go into the arguments bundle. The optional
         * preselected role is stored only when it is non-null. The listener is assigned directly
         * on the new instance.
         */
        fun newInstance(
            relType: SettingsRole?, roles: List<SettingsRole>,
            groups: List<UserRelGroup>,
            mutable: Boolean,
            onSelectListener: (UserRelGroup) -> Unit
        ): RelTypePickerDialog {
            return RelTypePickerDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("EXTRA_IS_MUTABLE", mutable)
                    putParcelableArrayList("EXTRA_SELECTED_IDS", ArrayList(groups))
                    putParcelableArrayList("EXTRA_ROLES", ArrayList(roles))
                    relType?.let {
                        putParcelable("EXTRA_REL_TYPE", it)
                    }
                }
                this.onSelectListener = onSelectListener
            }
        }
    }

    override val layoutId: Int = LayoutIds.view_user_rel_type_picker_wrap

    private val mutable by lazy {
        // If there are no arguments, the picker defaults to mutable.
        arguments?.getBoolean("EXTRA_IS_MUTABLE") ?: true
    }

    private val roles by lazy {
        arguments?.getParcelableArrayList<SettingsRole>(
            "EXTRA_ROLES"
        ) ?: listOf()
    }

    private val selectedRelType by lazy {
        arguments?.getParcelable<SettingsRole>(
            "EXTRA_REL_TYPE"
        )
    }
    private val selectedGroups by lazy {
        arguments?.getParcelableArrayList<UserRelGroup>(
            "EXTRA_SELECTED_IDS"
        ) ?: listOf()
    }

    private var onSelectListener: (UserRelGroup) -> Unit = { }
    private var currentRelType: SettingsRole? = null
    private var showingGroups: Boolean = false

    override fun setupView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this

        // If a preselected role matches a group by role id, the dialog opens straight in group
        // mode. In every other case it opens the role list with nothing preselected.
        selectedRelType?.let {
            val group = selectedGroups.firstOrNull { group ->
                group.role.id == it.id
            }

            if (group == null) {
                showRelTypePicker(relType = null)
            } else {
                showGroupPicker(group)
            }
        } ?: showRelTypePicker(relType = null)
    }

    fun showCurrentRelType() {
        // Returns to the role list with the role from the last group view checked. If no group was
        // shown yet, it falls back to the initially passed role.
        showRelTypePicker(relType = currentRelType ?: selectedRelType)
    }

    fun exitGroupMode() {
        // Clearing the flag first makes the dismiss override close the dialog instead of going
        // back to the role list.
        showingGroups = false
        dismiss()
    }

    override fun dismiss() {
        // back from group view mode if needed
        if (showingGroups) {
            showCurrentRelType()
        } else {
            super.dismiss()
        }
    }

    override fun getTheme(): Int = StyleIds.MaterialAlertDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a full-screen platform theme. The window layout below is also set to MATCH_PARENT
        // in both directions.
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
            setOnKeyListener { dialog, keyCode, event ->
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return@setOnKeyListener false
                }

                // Only the back key's ACTION_UP in group mode is consumed, and it switches to the
                // role list. Other keys, other actions and role mode return false, which leaves
                // the dialog's default back handling in place.
                if (event.action != KeyEvent.ACTION_UP || !showingGroups) {
                    return@setOnKeyListener false
                }

                showCurrentRelType()
                true
            }
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    
    private fun onRelTypeSelected(relType: SettingsRole) {
        // Here the group is matched by role equality, not by id. If no group matches, a new group
        // is built with an empty insertion-ordered user set.
        val group = selectedGroups.firstOrNull { group ->
            group.role == relType
        }

        showGroupPicker(
            relGroup = group ?: UserRelGroup(
                role = relType,
                users = LinkedHashSet<Int>()
            )
        )
    }

    private fun onUsersSelected(relTypeGroup: UserRelGroup) {
        // The listener is called before the flag is cleared. The flag must be cleared before
        // dismiss, otherwise the override would return to the role list instead of closing.
        onSelectListener(relTypeGroup)
        showingGroups = false
        dismiss()
    }

    private fun showRelTypePicker(relType: SettingsRole?) {
        showingGroups = false
        val vm = SingleChoiceViewModel(
            onSelectedListener = {
                onRelTypeSelected(it)
            },
            items = roles,
            initialSelected = relType,
            mapper = { NameResolver.translate(it) }
        )
        // Old content is removed so the two modes never show side by side.
        binding.content.removeAllViews()
        binding.content.addView(
            vm.createView(layoutInflater, binding.content)
        )
        // In role mode there is no earlier level to go back to, so the back control is hidden.
        binding.back.visibility = View.GONE
    }

    private fun showGroupPicker(relGroup: UserRelGroup) {
        showingGroups = true
        currentRelType = relGroup.role
        binding.content.removeAllViews()
        val vm = RelGroupPickerController(
            requireContext(),
            this,
            relGroup,
            onSelectListener = {
                onUsersSelected(it)
            },
            isMutable = mutable
        )
        binding.content.addView(
            vm.createView(
                layoutInflater,
                binding.content
            )
        )
        // The back control is shown only when there are roles to return to.
        binding.back.setVisible(roles.isNotEmpty())
    }
}
