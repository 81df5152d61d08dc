/*
 * Shows and edits the group part of the shared access model. It keeps the selected group ids
 * locally, renders up to three group names as a summary line, and opens a group picker on click
 * whose result is written back through the parent's modifyModel.
 */
package access.picker

import app.booking.OrganizationInfo
import app.databinding.ImageTwoTextBinding
import app.disposable.Trackable
import ui.picker.GroupPickerDialog
import app.paging.rootContext
import app.res.StringResources
import accessfilter.EntityStore

internal class GroupAccessPresenter(
    private val parent: AccessPickerView,
    private val model: WorkshopAccessModel
) : Trackable by parent {

    private var binding: ImageTwoTextBinding? = null
    /**
     * Seeded from the model so the summary and the picker's preselection start from the stored
     * groups.
     */
    private var selectedGroups: List<Int> = model.groups

    private fun renderSummary(selectedIds: List<Int>) {
        // Looks up the selected ids in EntityStore; only groups found there contribute names.
        val selectedGroups = EntityStore.createWrapper()
            .findByType("group", selectedIds)

        val groupsSummary = (selectedGroups
            .map {
                OrganizationInfo(it)
            }
            .take(3)
            .joinToString(separator = ", ") {
                it.name
            })
            .takeIf { it.isNotBlank() }

        binding?.secondText?.text =
            groupsSummary ?: parent.getString2(StringResources.not_selected)
    }

    private fun openGroupPicker() {

        // A copy of the current selection is passed so the dialog opens with it preselected.
        GroupPickerDialog.newInstance(
            ArrayList(selectedGroups),
            this::onGroupsSelected
        ).show(parent.currentActivity.supportFragmentManager, null)
    }

    private fun onGroupsSelected(groups: Set<Int>) {
        // The set from the dialog becomes a list, replacing both the local selection and the
        // model's groups.
        selectedGroups = groups.toMutableList()
        parent.modifyModel {
            it.groups = selectedGroups
        }
        renderSummary(selectedGroups)
    }

    fun bindView(binding: ImageTwoTextBinding) {
        this.binding = binding
        binding.firstText.text = binding.rootContext.getString(StringResources.pick_access_by_group_title)

        renderSummary(selectedGroups)
        binding.root.setOnClickListener {
            openGroupPicker()
        }
    }

    companion object
}
