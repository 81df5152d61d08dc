/*
 * Shows the list of access-check transactions and lets the user start a scan once a place or event
 * has been chosen. createView binds this component as the view model, then subscribes to two
 * streams: the transaction stream fills the adapter, and the settings stream updates hasTarget and
 * currentDescription. It then reloads users behind a full-screen progress bar. startScan requires
 * a chosen target; without one, a dialog's OK button dispatches the same entity-types settings
 * action as the toolbar filter button. All subscriptions are added to the component's composite.
 */
package app.access

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.R
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.ComponentAccessCheckBinding
import app.dialog.Dialogs
import app.entity5.EntryObject
import app.json.ShareHelper as ZalveroUtil
import app.json.BadgeUtils as ZalveroViewUtil
import alert.AlertManager as MessageManagerWrapper
import app.json.ThemeColors
import app.json.gson
import app.paging.inflater
import app.state.ComposeState
import app.text.ItemModel
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import com.google.gson.reflect.TypeToken
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class AccessCheckComponent(componentObject: EntryObject<*, *>, parentComponent: BaseComponent?) : ViewComponent(componentObject, parentComponent) {

    private val accessInteractor = AccessInteractor.getInstance()

    val adapter = ItemAdapter<AccessTransactionItem>()

    val hasTarget = ComposeState()
    val currentDescription = ItemModel()
    /**
     * Parsed again from the "entityTypes" JSON string on every read; a missing key falls back to
     * "[]", which yields an empty list.
     */
    private val entityTypes: List<String>
        get() = gson.fromJson(componentObject.getString("entityTypes", "[]"), object : TypeToken<ArrayList<String>>() {}.type)

    private fun goToAccessSettings() {
        val types = entityTypes

        dispatchAction(ActionFactory.entityTypesAction(types))
    }

    fun refreshUsers() {
        ZalveroViewUtil.showProgressBarAboveWholeScreen()

        // doFinally hides the progress bar shown above on success, error or disposal alike, so the
        // bar cannot stay on screen. The loaded value itself is not used here, and errors are
        // logged and shown through showError.
        val disp = accessInteractor.loadAllUsers()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideProgressBar() }
                .subscribe({

                }, { e -> showError(e) })
        disp.addTo("refreshUsers")
    }

    fun startScan() {
        val place = accessInteractor.settings.item
        // A null item means no place or event is chosen yet; the dialog appears instead and the
        // method returns without dispatching the scan action.
        if (place == null) {
            Dialogs.material(currentActivity).setMessage(R.string.component_access_check_choose_place_or_event)
                    .setPositiveButton(android.R.string.ok, { di, i -> onDialogOk(di, i) })
                    .show()
            return
        }

        dispatchAction(ActionFactory.accessCheckAction())
    }

    private fun onDialogOk(di: DialogInterface, i: Int) {
        goToAccessSettings()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ComponentAccessCheckBinding>(ctx.inflater, R.layout.component_access_check, parent, false)
        binding.setViewModel(this)
        binding.recyclerView.setAdapter(FastAdapter.with(adapter))
        binding.recyclerView.addItemDecoration(DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL))

        ThemeColors.applyTheme(binding.btnScan)

        // The filter keeps entries whose type is null, blank or "access_check". For example, types
        // [null, "access_check", "exit"] keep the first two. The retry predicate always returns
        // true, so any error is logged and the stream is resubscribed rather than ended.
        val disp = accessInteractor.getTransactionsStream()
                .map({ transactions ->
                    transactions.filter {
                        it.type.isNullOrBlank() || it.type == "access_check"
                    }.map { AccessTransactionItem(it) }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retry({ e -> Timber.e(e); true })
                .subscribe({ updateAdapter(it) })
        addToComposite(disp)

        val disp2 = accessInteractor.getSettingsStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSettingsLoaded(ctx, it) })
        addToComposite(disp2)

        // Runs on every createView, so users are reloaded each time the view is built.
        refreshUsers()

        return binding.root
    }

    private fun updateAdapter(it: List<AccessTransactionItem>) {
         // asReversed puts the last transaction first: a stream list [A, B, C] is shown as C, B,
         // A.
         adapter.set(it.asReversed())
    }

    private fun onSettingsLoaded(ctx: Context, accessSettings: AccessSettings) {
        val target = accessSettings.item

       // When the target becomes null only hasTarget changes; currentDescription keeps its
       // previous text.
       hasTarget.set(target != null)
        if(target != null) {
            val typeName = ZalveroUtil.getEntityTypeDisplayDefault(ctx, target.type)
             // Produces "<type display name>:<target name>", with no space after the colon.
             val description = typeName+":"+target.name
            currentDescription.set(description)
        }
    }

    private fun hideProgressBar() {
        ZalveroViewUtil.hideProgressBarAboveWholeScreen()
    }

    private fun showError(e: Throwable) {
        Timber.e(e)
        MessageManagerWrapper.error(e)
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        // Gives the toolbar filter button the same action as the dialog's OK button in startScan.
        rootComponent.toolbar?.addActionButton(R.drawable.ic_filter_settings, ::goToAccessSettings)
    }

    companion object
}
