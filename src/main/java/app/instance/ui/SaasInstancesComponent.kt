/*
 * Lists the stored SaaS server instances in a RecyclerView and lets the user open one, or switch
 * to an edit mode where a single instance can be selected and deleted. createView builds one
 * FastAdapter from three item adapters: instance rows, an add-more row and a calendar row. It then
 * fills the rows and asks the events repository for fresh instance data, which prunes and updates
 * the stored list. The view mode and the current selection live in two observables that every
 * InstanceItem shares, so one set() call updates all rows.
 */
package app.instance.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import app.calendar3.CalendarSync
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.EditListBindingBase
import app.databinding.ImagePairBinding3
import app.dialog.SaasFinishDialog
import app.disposable.addTo
import app.entity5.EntryObject
import app.help.HelpPreferences
import app.instance.Instance
import app.instance.InstanceListResponse
import app.paging.layoutInflater
import app.paging.unwrapSingle
import app.profile5.BooleanObservable
import app.profile5.GenericObservable
import app.profile5.SimpleItemViewHolder
import app.res.LayoutIds
import app.res.StringResources
import app.session.AppStateManager
import app.session.UserManager
import app.attach.Event
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import zalvero.instance.ZalveroServer
import data.events.ZalveroInstanceProvider as EventsRepository
import data.events.EventsRepositoryImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import events2.EventFactory
import com.mikepenz.fastadapter.FastAdapter
import logging.Logger
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import app.network2.ApiManager

class SaasInstancesComponent(obj : EntryObject<*,*>, private val host : BaseComponent?) : ViewComponent(obj, host) {
    private val instanceRepository : EventsRepository = EventsRepositoryImpl.instance
    private val session : UserManager = UserManager.instance
    private val viewModeSubject = GenericObservable(ViewMode.VIEW)
    private val selectionSubject = GenericObservable<InstanceItem?>()
    private var selectedItem : InstanceItem? = null
    /**
     * Holds true while at least one server is stored. Only reassigning instances updates it, so
     * the in-place remove calls further down leave it unchanged.
     */
    private val emptyState = BooleanObservable(!SaasServerInfoStorage.getServers().isEmpty())
    var instances = SaasServerInfoStorage.getServers().toMutableList()
        set(value) {
            field = value
            emptyState.set(value.size != 0)
        }
    private val instanceAdapter by lazy { ItemAdapter<InstanceItem>() }
    private val addMoreAdapter by lazy { ItemAdapter<AddMoreItem>() }
    private val calendarAdapter by lazy { ItemAdapter<CalendarItem>() }
    private val calendarEnabled = HelpPreferences().displayGeneralCalendar
    private val canEdit = session.isGeneralCalendarEnabled || session.isAnonymous()
    /**
     * Evaluated once at construction from the initial list, so later deletions never change
     * whether enterViewMode adds the calendar row.
     */
    private val showCalendarEntry = calendarEnabled && canEdit && instances.isNotEmpty()
    /**
     * Computed only on the first isServerMissing call and kept for the component's lifetime.
     */
    private val serverMissing by lazy {
        ZalveroServerInfoStorage.buildServerInfo() == null
    }

    enum class ViewMode {
        VIEW, EDIT
    }

    fun isServerMissing() = serverMissing

    fun enterEditMode() {
        viewModeSubject.set(ViewMode.EDIT)
        // Edit mode shows only the instance rows, so the add-more and calendar rows are removed
        // here and added back by enterViewMode.
        clearAddMoreItems()
        clearCalendarItems()
    }

    private fun clearAddMoreItems() {
        addMoreAdapter.clear()
    }

    private fun clearCalendarItems() {
        calendarAdapter.clear()
    }

    fun navigateHome() {
        propagateEvent(EventFactory.saasMenuMode())
    }

    fun setSelectedItem(item: InstanceItem?) {
        selectedItem = item
        selectionSubject.set(item)
    }

    /**
     * Acts on the item chosen in edit mode. The user refresh, calendar cleanup and status call run
     * only when an instance is selected, and the status call's result is ignored apart from
     * logging errors.
     */
    fun deleteSelectedInstance() {
        val theInstance = selectedItem?.instance
        if (theInstance != null) {
            val server = ZalveroServer(theInstance)
            UserManager.get(server).scheduleUserRefresh(true)
            CalendarSync.getInstance().cleanupInstance(theInstance.id)
            ApiManager.get(server).statusDevice()
                    .unwrapSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { Logger.logError(it) })
        }
        // The current server is read before the removal so it can be compared with the deleted
        // instance.
        val currentServer = SaasServerInfoStorage.getCurrentServer()
        selectedItem?.instance?.let { SaasServerInfoStorage.removeServerById(it.id) }
        instances.remove(selectedItem?.instance)
        // Deleting the active server resets the whole app state instead of redrawing the list. If
        // nothing is selected and there is no current server, both ids are null, so reset still
        // runs.
        if (currentServer?.id == selectedItem?.instance?.id) {
            AppStateManager.current().reset()
        }
        else {
            refreshItems()
        }
    }

    /**
     * Clears the selection, so any rows built afterwards start unselected in VIEW mode.
     */
    fun enterViewMode() {
        viewModeSubject.set(ViewMode.VIEW)
        setSelectedItem(null)
        refreshAddMoreItems()
        if (showCalendarEntry) {
            refreshCalendarItems()
        }
    }

    private fun fetchInstanceNames() {
        // Instances without an event code are skipped. Disposal is tied to host only when host is
        // non-null.
        val eventCodes = instances.mapNotNull { it.eventCode }
        val disposable = instanceRepository.fetchEvents(eventCodes)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { storeServerInfo(it) }
                .map { mapResponse(it) }
                .doOnSuccess { cleanUpInstances(it) }
                .doOnError{ Logger.logError(it) }
                .subscribe({ }, { })
        host?.let { disposable.addTo(it) }

    }

    private fun storeServerInfo(response: InstanceListResponse) {
        SaasServerInfoStorage.setSortingDisabled(response.useBackendSort)
    }

    private fun mapResponse(response: InstanceListResponse) =
            response.instances.map{Instance.fromInfo(it)}

    /**
     * Keeps only returned instances whose id is already in the list and saves each one to storage.
     * Example: local ids 1,2,3 and response ids 2,3,4 give a list of 2,3 in response order; 1 is
     * dropped from the list but not from storage.
     */
    private fun cleanUpInstances(newData: List<Instance>) {
        val filteredData = newData.filter { it.id in instances.map{i2 -> i2.id} }
        filteredData.forEach{ SaasServerInfoStorage.updateServer(it) }
        instances = filteredData.toMutableList()
        refreshItems()
    }

    fun getViewModeSubject() = viewModeSubject

    fun getSelectionSubject() = selectionSubject

    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        // A "listUpdate" carrying an Int removes the instance with that id. A Boolean shows or
        // hides the calendar row without checking showCalendarEntry.
        if (eventObject.eventType == "listUpdate") {
            val data = eventObject.eventData
            if (data is Int) {
                val toRemove = instances.find { it.id == data }
                SaasServerInfoStorage.removeServerById(data)
                instances.remove(toRemove)
                refreshItems()
            }
            if (data is Boolean) {
                if (data == true) {
                    refreshCalendarItems()
                }
                else {
                    clearCalendarItems()
                }

            }
        }
    }

    fun getEmptyState() = emptyState

    private fun refreshItems() {
        // Called first so the mode and selection are reset before the new rows bind to the shared
        // observables.
        enterViewMode()
        val itemData = instances.map { InstanceItem(it, viewModeSubject, selectionSubject) }
        instanceAdapter.set(itemData)
    }

    private fun refreshAddMoreItems() {
        addMoreAdapter.clear()
        addMoreAdapter.add(AddMoreItem(::onAddMoreClick))
    }
    private fun refreshCalendarItems() {
        calendarAdapter.clear()
        calendarAdapter.add(CalendarItem(::onCalendarClick))
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<EditListBindingBase>(ctx.layoutInflater, LayoutIds.component_saas_instances, parent, false)
        binding.component = this
        val rv = binding.recyclerView

        // This order fixes the row layout: instance rows, then the add-more row, then the calendar
        // row.
        val items = listOf(instanceAdapter, addMoreAdapter, calendarAdapter)

        val adapter = FastAdapter.with(items)
        adapter.addEventHook(object: ClickEventHook<InstanceItem>() {

            // The click hook attaches only to rows whose holder carries an ImagePairBinding3; any
            // other row gets null and no click handling.
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                val binding = (viewHolder as? SimpleItemViewHolder<*>)?.binding
                return if (binding is ImagePairBinding3) {
                    binding.root
                }
                else {
                    null
                }
            }

            override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<InstanceItem>, item: InstanceItem) {
                onInstanceClicked(item)
            }

        })
        rv.adapter = adapter
        refreshItems()

        // Runs after the local rows are shown, so the list first shows stored data and is replaced
        // when the response arrives.
        fetchInstanceNames()
        return binding.root
    }

    private fun onInstanceClicked(item: InstanceItem) {
        val theInstance = item.instance
        // A null mode ends the click without any action.
        when(viewModeSubject.value ?: return) {
            ViewMode.VIEW -> {
                ApiManager.get(ZalveroServer(theInstance)).loadProjectStatus()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The instance counts as active only when the response body reports
                            // status true. A missing body counts as inactive, and a request error
                            // (below) counts as running.
                            val isActive = it.body()?.status == true
                            goToInstance(isActive, theInstance)
                }, {
                    goToInstance(true, theInstance)
                })
                        .addTo(host!!)
            }
            // With a selection already made, clicking the same row deselects it; clicking a
            // different row does nothing.
            ViewMode.EDIT -> {
                val current = selectedItem
                if (current == null) {
                    setSelectedItem(item)
                }
                else if (current.instance.id == theInstance.id) {
                    setSelectedItem(null)
                }

            }
        }
    }

    private fun goToInstance(running: Boolean, theInstance: Instance) {
        // If the running instance is already current, the view just switches to menu mode;
        // otherwise the app restarts with it. An inactive instance leads to the removal dialog.
        if (running) {
            val current = SaasServerInfoStorage.getCurrentServer()
            if (current != null && current.id == theInstance.id) {
                propagateEvent(EventFactory.saasMenuMode())
            }
            else {
                AppStateManager.current().restartWithInstance(theInstance)
            }
        }
        else {
            showRemoveDialog(theInstance)
        }
    }

    private fun showRemoveDialog(theInstance: Instance) {
        // The confirm callback clears calendar data and storage for the instance, then resets the
        // app state.
        SaasFinishDialog.createFinishDialog(currentActivity2){
            CalendarSync.getInstance().cleanupInstance(theInstance.id)
            SaasServerInfoStorage.removeServerById(theInstance.id)
            instances.remove(theInstance)
            AppStateManager.current().reset()
        }
                .show()
    }

    private fun onAddMoreClick() {
        // Both footer rows dispatch their action first and then return to menu mode.
        dispatchAction(ActionFactory.typedAction("instance_list"))
        propagateEvent(EventFactory.saasMenuMode())
    }

    private fun onCalendarClick() {
        dispatchAction(ActionFactory.scheduleAction(getString2(StringResources.common_calendar)))
        propagateEvent(EventFactory.saasMenuMode())
    }
}
