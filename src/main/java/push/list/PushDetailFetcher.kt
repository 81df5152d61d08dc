/*
 * Loads the full detail of a push and hands it to a callback on the main thread, with a
 * full-screen progress bar up for the length of the request. openPushDetail uses it to launch the
 * edit action, while other callers supply their own callback.
 */
package push.list

import alert.AlertManager
import app.action2.ActionFactory
import app.booking.PushMessage
import app.disposable.addToWithTag
import app.json.BadgeUtils as ZalveroViewUtil
import app.launcher.ActivityLauncher
import app.list.component.ListViewComponent
import logging.Logger
import app.network2.ApiManager
import app.response.DetailedPushResponse
import app.util2.throwErrorsIfExists
import io.reactivex.android.schedulers.AndroidSchedulers
import push3.PushDetailed

class PushDetailFetcher(private val flow: ListViewComponent) {

    private val api = ApiManager.instance()

    fun fetchPush(push: PushMessage, onDetailedPushObtained: (PushDetailed)->Unit) {
        ZalveroViewUtil.showProgressBarAboveWholeScreen()

        // The response is checked with throwErrorsIfExists before its push is extracted; any error
        // on the chain goes to onFetchPushError instead of the callback.
        val disposable = api.pushApi.getPush(push.id)
            .throwErrorsIfExists()
            .map(DetailedPushResponse::push)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                ZalveroViewUtil.hideProgressBarAboveWholeScreen()
            }
            .subscribe(
                { onDetailedPushObtained(it) },
                ::onFetchPushError
            )

        disposable.addToWithTag("fetchPush", flow.listComponent)
    }

    private fun onFetchPushError(e: Throwable) {
        Logger.logException(e)
        AlertManager.logException(e)
    }

    fun openPushDetail(push: PushMessage) {
        fetchPush(push) {
            ActivityLauncher.launch(ActionFactory.editPushAction(it), flow.listComponent)
        }
    }
}
