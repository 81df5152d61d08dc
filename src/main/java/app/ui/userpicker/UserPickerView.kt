/*
 * Shows the chosen users as a list of module views plus an add button, and keeps no selection
 * state of its own. addModules asks each presenter to create its view inside moduleList and
 * appends the roots. removeModules looks up the views those presenters already created and removes
 * them, so a module must have been added before it can be removed. Taps on the button run
 * addClickAction.
 */
package app.ui.userpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.extensions.addViews
import app.ui.extensions.removeViews
import app.ui.list.ItemViewHolder
import ui.userpicker.UserItemPresenter

class UserPickerView(
    root: View,
    val moduleList: ViewGroup,
    private val addButton: View
): ItemViewHolder(root) {
    /**
     * Invoked when the "add" button is tapped.
     */
    var addClickAction: () -> Unit = NoOpAction

    init {
        // The listener calls through triggerAdd, so it reads addClickAction at tap time and picks
        // up a value assigned after construction.
        addButton.setOnClickListener { triggerAdd() }
    }

    fun addModules(modulesToAdd: List<UserItemPresenter>) {
        val views = modulesToAdd
            .map { module -> module.createView(context, moduleList) }
            .map { binding -> binding.requireRootView() }

        moduleList.addViews(views)
    }

    fun removeModules(modulesToDelete: List<UserItemPresenter>) {
        val views = modulesToDelete
            .map { module -> module.requireView().requireRootView() }

        moduleList.removeViews(views)
    }

    private fun triggerAdd() {
        addClickAction()
    }

    companion object {
        val FACTORY = UserPickerViewFactory()
    }

    class UserPickerViewFactory : ViewBinder<UserPickerView>() {
        override fun inflateView(
            ctx: Context,
            parent: ViewGroup?
        ): View {
            return LayoutInflater.from(ctx)
                .inflate(LayoutIds.partial_user_picker, parent, false)
        }

        override fun bind(v: View): UserPickerView {
            val moduleList = v.findViewById<LinearLayout>(ResourceIds.users)
            val addButton = v.findViewById<TextView>(ResourceIds.add)
            return UserPickerView(
                root = v,
                moduleList = moduleList,
                addButton = addButton
            )
        }
    }

    private object NoOpAction: () -> Unit {
        override fun invoke() {
            // no-op
        }
    }
}
