/*
 * Manages the choice of a single addressee for the row built by AddresseeHolder. The add button
 * starts a pick on the parent list component. A picked entity becomes target, is reported through
 * onTargetSelected and is rendered into the wrapper, while an empty or failed pick clears the
 * selection. setTargets replaces the choices and hides the row unless there are several. It
 * auto-selects a lone choice. updateViews keeps the add and cancel buttons in step with target and
 * the number of choices.
 */
package app.addressee

import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.adapter.ModelItemAdapter
import app.R
import app.disposable.addToWithTag
import app.entity5.Entity
import app.entity5.Query
import entitylist.EntityListComponent
import app.event.list.BaseListItem
import app.ui.list.BaseItemAdapter
import app.session.ComponentFactory
import app.view.setVisible

class AddresseePresenter(

    private val btnText: String,
    private val parent: EntityListComponent,
    initialTargets: List<Entity>?
) : BaseItemAdapter<AddresseeHolder>(
    AddresseeHolder.HolderFactory
) {

    companion object Picker {}

    var target: Entity? = null
        private set
    var onTargetSelected = fun (_: Entity) {}
    var onPickCancelled = fun () {}
    private var possibleTargets = initialTargets ?: emptyList()

    private fun clearSelection() {
        target = null
        clearContainer()
        updateViews()
    }

    private fun canChangeTarget(possibleTargets: List<Entity>, target: Entity?): Boolean {
        // For example, two choices with one selected gives true, while a single choice gives false
        // even though it is selected.
        return target != null && possibleTargets.size > 1
    }

    fun updateViews() {
        // Show add button only while no target is selected
        holder?.addBtn?.run { setVisible(isNoTarget(target)) }
        // Only allow to change if a target is selected and there are several targets
        val canChange = canChangeTarget(possibleTargets, target)
        holder?.cancelBtn?.run { setVisible(canChange) }
    }

    private fun onAddresseePicked(target: Entity) {
        this.target = target
        onTargetSelected.invoke(target)
        // Removes any earlier addressee view first, so the wrapper holds at most one entity view
        // at a time.
        clearContainer()

        // Show view for new addressee
        val entityView = buildEntityView(target)

        showEntityView(entityView)
        updateViews()
    }

    private fun onEntityPickError(e1: Throwable) {
        timber.log.Timber.e(e1)
        clearSelection()
    }

    private fun onNoAddresseePicked() {
        clearSelection()
        onPickCancelled.invoke()
    }

    private fun clearContainer() {
        holder?.addresseeWrapper?.removeAllViews()
    }

    private fun showEntityView(item: BaseListItem) {
        val activity = parent.currentActivity2
        val view: View
        val container = holder?.addresseeWrapper
        view = item.createItemView(activity, container)
        val ah = ModelItemAdapter(item).createViewHolder(view)
        item.bindData(activity, ah, null, false)

        container?.addView(view)
        // The cast needs MarginLayoutParams, which the FrameLayout wrapper supplies; the same
        // margin is applied to the left and right.
        val margin = activity.resources.getDimensionPixelSize(R.dimen.component_ask_question_side_margin)
        (view.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.leftMargin = margin
            it.rightMargin = margin
        }.let(view::setLayoutParams)
    }

    fun onAddAddresseeClick() {
        // The current target is passed along with the choices. An empty completion clears the
        // selection and fires onPickCancelled, a value selects it, and an error is logged and
        // clears the selection, all handled on the main thread.
        val disposable = parent.goPickSingle(ActionFactory.pickActionFor(parent, possibleTargets), target)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete { onNoAddresseePicked() }
            .doOnSuccess { selectedAddressee ->
                onAddresseePicked(selectedAddressee)
            }
            .subscribe({}, ::onEntityPickError)
        disposable.addToWithTag("pickAddressee", this)
    }

    fun onCancelClick() {
        clearSelection()
    }

    override fun onViewBound(viewHolder: AddresseeHolder) {
        super.onViewBound(viewHolder)
        viewHolder.addBtn.text = btnText
        viewHolder.onAddClick = ::onAddAddresseeClick
        viewHolder.onCancelClick = ::onCancelClick
        // Reapplies the stored choices now that a holder exists, so row visibility and any
        // auto-selection reach the views.
        setTargets(possibleTargets)
    }

    fun setTargets(targets: List<Entity>) {
        possibleTargets = targets
        holder?.setItemVisible(targets.size > 1)
        target?.run {
            // A selected target with no equivalent among the new choices is dropped, compared with
            // isEquivalent rather than equality.
            if (targets.none { it.isEquivalent(this) }) {
                clearSelection()
            }
        }
        // With exactly one choice it is selected at once; for example, a list holding one entity
        // sets target without any click.
        if (targets.size == 1) {
            onAddresseePicked(targets.single())
        }
        updateViews()
    }

    private fun isNoTarget(target: Entity?): Boolean {
        return target == null
    }

    private fun buildEntityView(entity: Entity): BaseListItem {
        return ComponentFactory.createComponent(Query(entity), parent)
    }
}
