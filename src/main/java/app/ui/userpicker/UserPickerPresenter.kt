/*
 * Keeps an ordered list of UserItemPresenter modules, one per selected user, and mirrors every
 * change into the bound UserPickerView. The first bind loads the initial ids. The add button opens
 * UserPickerDialog with the current ids, and its result is diffed against the list, while a
 * module's cancel removes just that user. After each change, selectionListener receives the
 * resulting id set.
 */
package app.ui.userpicker

import androidx.appcompat.app.AppCompatActivity
import app.database.repository.EntityCache
import app.picker.UserPickerDialog
import app.profile3.Profile
import app.ui.list.BaseItemAdapter
import ui.userpicker.UserItemPresenter

/**
 * Wires the [UserPickerView] UI, entity cache, and [UserPickerDialog] together while exposing
 * a callback that fires when the selected participant set changes.
 */
class UserPickerPresenter(
    private val activity: AppCompatActivity,
    private val initialParticipants: List<Int>
): BaseItemAdapter<UserPickerView>(UserPickerView.FACTORY) {
    private object NoOpSelectionListener: (Set<Int>) -> Unit {
        override fun invoke(p1: Set<Int>) = Unit
    }

    private val modules = ArrayList<UserItemPresenter>()

    private var populated = false

    /**
     * Invoked whenever the user selection changes.
     */
    var selectionListener: (Set<Int>) -> Unit = NoOpSelectionListener

    override fun bind(view: UserPickerView) {
        super.bind(view)

        view.addClickAction = ::onAddClick
        // Later binds reuse the stored modules instead of reloading them, so a rebound view shows
        // the same list, and the view gets a copy rather than the live list.
        if (populated) {
            holder?.addModules(modules.toList())
        } else {
            populated = true
            populateModules(initialParticipants)
        }
    }

    private fun populateModules(userIds: Collection<Int>) {
        val dao = EntityCache()
        val users = dao
            .getAllByTypeAndIds("user", userIds)
            .map { entity -> Profile(entity) }
            .map(::createModule)

        modules.addAll(users)
        holder?.addModules(users)
    }

    private fun createModule(user: Profile): UserItemPresenter {
        return UserItemPresenter(user).apply {
            cancelCallback = { onModuleRemoved(user.id) }
        }
    }

    private fun onAddClick() {
        val selectedIds = modules.map { module -> module.user.id }
        UserPickerDialog
            .newInstance(ArrayList(selectedIds), onSelectListener = { ids -> onUsersSelected(ids) })
            .show(activity.supportFragmentManager, null)
    }

    private fun onModuleRemoved(userId: Int) {
        removeModules(listOf(userId))
        val userIds = modules.map { module -> module.user.id }
        selectionListener(userIds.toSet())
    }

    /**
     * Example: with current [1, 2, 3] and next {2, 4}, removals are [1, 3], additions are {4}, and
     * the listener gets {2, 4}.
     */
    private fun onUsersSelected(next: Set<Int>) {
        val current = modules.map { module -> module.user.id }
        val removals = current.minus(next)
        val newAdditions = next.minus(current)

        removeModules(removals)
        populateModules(newAdditions)
        selectionListener(next)
    }

    private fun removeModules(ids: Iterable<Int>) {
        // Each module's id is tested by containment in ids, and the same filtered list drives both
        // the model removal and the view removal.
        val removals = modules.filter { module -> module.user.id in ids }
        modules.removeAll(removals)
        holder?.removeModules(removals)
    }
}
