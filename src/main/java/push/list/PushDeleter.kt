/*
 * Deletes one push through the push API and tells the list about it. A full-screen progress bar
 * shows from the call until the completable finishes, fails or is disposed; on completion a
 * specialEntityDeleted event of type "push" with the push id is propagated through
 * flow.listComponent, and on failure the error is logged and passed to AlertManager.
 */
package push.list

import alert.AlertManager
import app.booking.PushMessage
import app.disposable.addTo
import events2.EventFactory
import app.json.BadgeUtils as ZalveroViewUtil
import app.list.component.ListViewComponent
import logging.Logger
import app.network2.ApiManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class PushDeleter(private val flow: ListViewComponent) {

    private val api = ApiManager.instance()

    fun deletePush(push: PushMessage) {
        ZalveroViewUtil.showProgressBarAboveWholeScreen()

        val completable = api.pushApi.deletePush2(push.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                ZalveroViewUtil.hideProgressBarAboveWholeScreen()
            }
        val disposable =  completable
            .subscribeBy(
                onError = ::onDeletePushError,
                onComplete = { dispatchPushEvent(push) }
            )

        disposable.addTo(flow.listComponent)
    }

    private fun onDeletePushError(e: Throwable) {
        Logger.logException(e)
        AlertManager.logException(e)
    }

    private fun dispatchPushEvent(push: PushMessage) {
        flow.listComponent.propagateEvent(EventFactory.specialEntityDeleted(push.id, type = "push"))
    }
}
