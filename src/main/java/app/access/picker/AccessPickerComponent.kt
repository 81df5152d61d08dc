/*
 * Keeps the editable list of workshop accesses and shows it in a RecyclerView. Adding through the
 * picker, editing by tapping a row and removing through the close icon all update the local list,
 * push it to the workshop model as a WorkshopCommand, then rebuild the adapter items. Each pick
 * replaces every entry with the same operation. bind attaches the views and must run before any
 * rows or the add button are shown.
 */
package app.access.picker

import app.access2.AccessOperation
import app.base2.ParentHolder
import app.channel.workshop.ChannelWorkshopModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.databinding.RecyclerTextBinding
import app.disposable.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import access.picker.AccessPickerView as PickAccessComponent
import access.picker.WorkshopAccessModel
import timber.log.Timber
import app.view.ViewVisibility
import app.command.CommandBus
import command.WorkshopCommand
import workshop.WorkshopComponent
import app.workshop.ChannelWorkshopComponent

class AccessPickerComponent(parent: ChannelWorkshopComponent, initialAccesses: List<WorkshopAccessModel>) :
    ParentHolder(parent),
    WorkshopComponent {
    private var binding: RecyclerTextBinding? = null

    private val commandBus = CommandBus()

    private val operators = PickAccessComponent.allOperators()
    /**
     * This list is the component's source of truth. pushAccessesToModel hands this same mutable
     * instance to the model, so later changes here are also visible through model.accesses.
     */
    private val accesses: MutableList<WorkshopAccessModel> = ArrayList(initialAccesses)
    private val adapterItems = ItemAdapter<AccessListItem>()

    override fun commands(): io.reactivex.Observable<WorkshopCommand> {
        return commandBus.observe()
    }

    fun sendCommand(command: WorkshopCommand) {
        commandBus.dispatch(command)
    }

    private fun pushAccessesToModel() {
        sendCommand(object : WorkshopCommand {
            override fun execute(model: ChannelWorkshopModel) {
                model.accesses = accesses
            }
        })
    }

    private fun computeCurrentlyAvailableTypes(): List<AccessOperation> {
        // List subtraction removes every used operation. For example, with operators [VIEW, READ,
        // WRITE] and one READ access, the result is [VIEW, WRITE].
        return operators - accesses.map { AccessOperation.from(it.operation) }
    }

    private fun addAccess() {
        // Only operations that are not already used are offered, which keeps new picks from
        // duplicating an existing row.
        PickAccessComponent.pick(parent, null, computeCurrentlyAvailableTypes())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onAccessPick, Timber::e).addTo(parent)
    }

    private fun editAccess(access: WorkshopAccessModel) {
        // The edited access's own operation is still in accesses, so it is offered in addition
        // to the unused ones.
        PickAccessComponent.pick(parent, access, computeCurrentlyAvailableTypes() + AccessOperation.from(access.operation))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ picked ->
                accesses.removeAll { it.operation == access.operation }
                // The old entry was removed first, so if the picker changed the operation, the
                // original access does not remain next to the new one.
                onAccessPick(picked)
            }, Timber::e).addTo(parent)
    }

    private fun onAccessModelCancel(access: WorkshopAccessModel) {
        accesses.removeAll { it.operation == access.operation }
        pushAccessesToModel()
        refreshList()
    }

    private fun onAccessPick(access: WorkshopAccessModel) {
        // Removing and then appending moves a re-picked access to the end of the list, and list
        // order is row order.
        accesses.removeAll { it.operation == access.operation }
        accesses += access
        pushAccessesToModel()
        refreshList()
    }

    private fun refreshList() {
        // The activity serves as the Context for the string lookups in AccessItemVm.create.
        val activity = parent.currentActivity
        accesses.map { AccessItemVm.create(activity, it) }
            .map { AccessListItem(it) }
            .let { FastAdapterDiffUtil.set(adapterItems, it) }

        // The add button is hidden once every operator is in use and shows again after a removal.
        binding?.addButton?.let { addButton ->
            ViewVisibility.setVisible(addButton, computeCurrentlyAvailableTypes().isNotEmpty())
        }
    }

    fun bind(v: RecyclerTextBinding) {
        binding = v
        v.addButton.setOnClickListener { addAccess() }

        val adapter = FastAdapter.with(adapterItems)
        // Returning true marks the click as handled.
        adapter.onClickListener = { _, _, item, _ ->
            editAccess(item.model.accessModel)
            true
        }
        adapter.addEventHook(AccessItemCloseHandler(::onAccessModelCancel))
        v.recyclerView.adapter = adapter
        v.recyclerView.itemAnimator = null

        // Fills the list from the initial accesses and sets the add button's visibility for the
        // first time.
        refreshList()
    }
}
