/*
 * Manages a section that holds at most one picked program. createView inflates a
 * ProgramPickerView, and onBindView wires its add and cancel callbacks and draws the current
 * choice. Choosing in the single-choice dialog sets selectedProgram, reports the program to the
 * listener and redraws. Cancelling the shown row clears the selection and reports null. Each
 * refresh rebuilds the row list from selectedProgram alone.
 */
package jalmenex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.component.ViewComponent
import app.json.SingleChoiceDialog
import app.place.BaseSection
import entitydetails.EntityDetails

class ProgramPickerController(
    parent: ViewComponent,
    selectedProgram: EntityDetails?,
    private val availablePrograms: List<EntityDetails>,
    private val onProgramSelectListener: (EntityDetails?) -> Unit
) :
    BaseSection(parent) {
    /**
     * Assigned only in createView, and onBindView and refreshView both read it, so createView must
     * run before either of them.
     */
    private lateinit var view: ProgramPickerView

    /**
     * Starts as the constructor value and is changed only by this class.
     */
    var selectedProgram: EntityDetails? = selectedProgram
        private set

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        view = ProgramPickerView.inflate(ctx, parent)
        setRoot(view.requireRootView())

        return root
    }

    override fun onBindView(v: View) {
        super.onBindView(v)

        view.onAddListener = ::onAddClick

        // Cancelling the picked program clears the selection
        view.onSelectListener = { id ->
            selectedProgram
                ?.takeIf { it.id == id }
                ?.let(::notifySelected)
        }

        // Draws the selection passed to the constructor, so a preselected program appears as a row
        // right away.
        refreshView()
    }

    /**
     * The listener receives null once the program is removed, so cancelling reads as a cleared
     * selection.
     */
    private fun notifySelected(program: EntityDetails) {
        // The selection is cleared whichever program is passed in; the id check that limits calls
        // lives in onSelectListener.
        selectedProgram = null
        onProgramSelectListener(null)
        refreshView()
    }

    private fun onItemClick(item: EntityDetails, index: Int) {
        // The chosen item replaces any earlier selection, and the listener receives that same item
        // before the view redraws.
        selectedProgram = item
        onProgramSelectListener(item)
        refreshView()
    }

    private fun refreshView() {
        // A null selection becomes an empty list, which makes the view show the add button instead
        // of a row.
        val vm = selectedProgram
            ?.let {
                ProgramPickItemVm(it.id, it.name)
            }

        view.showItems(listOfNotNull(vm))
    }

    fun onAddClick() {
        // The dialog lists availablePrograms, pre-checks the current selection, labels each entry
        // by its name and sends the user's choice to onItemClick.
        val dialog = SingleChoiceDialog
            .create<EntityDetails>(availablePrograms)
            .setCheckedItem(selectedProgram)
            .setLabelMapper(EntityDetails::name)
            .setListener(::onItemClick)

        dialog.show(parentComponent.currentActivity.supportFragmentManager, null)
    }
}
