/*
 * Drives a push-message form that either creates a new push or edits an existing one, with the
 * mode fixed once from the host. bind must run before updateButtons, because it sets the lateinit
 * binding and labels both buttons for the mode. save copies every option's edits into the shared
 * push, then sends a create or an update request. Cancel either closes the screen or, in update
 * mode, asks for confirmation and then deletes. Each request delivers its result on the main
 * thread and is registered with the host through addTo.
 */
package app.caldarix

import alert.AlertManager
import app.booking.PushMessage
import app.data.PushCreateResponse
import app.databinding.FormBinding
import app.disposable.addTo
import app.json.BadgeUtils as ViewUtil
import app.launcher.ActivityLauncher
import app.network2.ApiManager
import app.paging.createDefaultComponent
import push3.PushDetailed
import app.res.R
import logging.Logger as ErrorAlerts
import app.view.visibleOrGone
import biz.i20.campuzcore.ng.engine.component.pushworkshop.PushDeleteConfirmationDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import events2.EventFactory
import push2.PushListFragment

class PushEditorPresenter(private val host: PushWorkshopComponent) {
    private lateinit var binding: FormBinding
    private val api: ApiManager = ApiManager.getInstance()
    /**
     * The host's push object, which options mutate in save and which updateButtons compares with
     * what host.createPush() returns.
     */
    val push: PushDetailed = host.push
    // Mode 3 opens an existing push for editing
    private val isUpdate: Boolean = host.mode == 3

    /**
     * Posts the push and maps the response to its id, which goes to onPushCreateSuccess; doFinally
     * hides the progress bar after either success or error.
     */
    private fun createPush() {
        ViewUtil.showProgressBarAboveWholeScreen()
        api.pushApi.createPush(push.toRequest())
                .map(app.data.ItemResponse::dataId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ViewUtil::hideProgressBarAboveWholeScreen)
                .subscribe({ onPushCreateSuccess(it) }, { onPushCreateError(it) })
                .addTo(host)
    }

    /**
     * The delete request is chained after the confirmation dialog with andThen, so it is sent only
     * once the dialog completes.
     */
    private fun deletePush() {
        PushDeleteConfirmationDialog.create3(host.currentActivity)
                .andThen(api.pushApi.deletePush(push.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onPushDeleteSuccess() }, { onPushDeleteError(it) })
                .addTo(host)
    }

    private fun onPushCreateError(error: Throwable) {
        ErrorAlerts.show(AlertManager.instance, error)
        timber.log.Timber.e(error)
    }

    /**
     * Finishes the host with an intent that carries the id of the newly created push.
     */
    private fun onPushCreateSuccess(id: Int) {
        host.finishWithIntent(PushListFragment.createIntent(id))
    }

    private fun onPushDeleteError(error: Throwable) {
        // A declined confirmation is not treated as a failure, so it is neither logged nor shown
        // to the user.
        if (error !is PushDeleteConfirmationDialog.UserDeclinedConfirmation) {
            timber.log.Timber.e(error)
            ErrorAlerts.show(AlertManager.instance, error)
        }
    }

    private fun onPushDeleteSuccess() {
        ActivityLauncher.finishScreen(createDefaultComponent(), host)
    }

    private fun onPushUpdated(push: PushDetailed) {
        // Emits an entity-updated event for this push's id before the screen is closed.
        host.propagateEvent(EventFactory.entityUpdated(push.id, "push"))
        ActivityLauncher.finishScreen(createDefaultComponent(), host)
    }

    private fun updatePush() {
        ViewUtil.showProgressBarAboveWholeScreen()
        // andThen re-emits the locally edited push once the update completes, so onPushUpdated
        // receives it; update failures reuse the create error handler.
        api.pushApi.updatePush(push.id, push.toRequest())
                .andThen(Single.just(push))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { ViewUtil.hideProgressBarAboveWholeScreen() }
                .subscribe({ onPushUpdated(it) }, { onPushCreateError(it) }).addTo(host)
    }


    fun bind(binding: FormBinding) {
        this.binding = binding

        binding.save.setText(if (isUpdate) R.string.update else R.string.send_push)
        binding.cancel.setText(if (isUpdate) R.string.delete else android.R.string.cancel)
    }

    fun onDeleteOrCancel() {
        if (isUpdate)
            deletePush()
        else
            ActivityLauncher.finishScreen(createDefaultComponent(), host)
    }

    /**
     * Options write their edits into push first, so that toRequest builds a request containing
     * them.
     */
    fun save() {
        for (option in host.options) {
            option.saveChanges(push)
        }

        if (isUpdate)
            updatePush()
        else
            createPush()
    }

    fun updateButtons() {
        // Only an existing push that is already SENT is read-only; a new push is always editable.
        val isEditable = !isUpdate || push.status != PushMessage.PushStatus.SENT
        var isValid = push.isValid
        if (isUpdate)
            // In update mode, saving also needs a change: if push equals what host.createPush()
            // returns, save stays disabled, and a SENT push can never be saved.
            isValid = isValid && push != host.createPush() && push.status != PushMessage.PushStatus.SENT

        binding.save.isEnabled = isValid
        binding.save.isClickable = isValid
        // Save can stay visible but disabled while the push is invalid; it is hidden only when the
        // push is not editable.
        binding.save.visibleOrGone(isEditable)

        binding.cancel.isEnabled = isEditable
        binding.cancel.isClickable = isEditable
        binding.cancel.visibleOrGone(isEditable)
    }
}
