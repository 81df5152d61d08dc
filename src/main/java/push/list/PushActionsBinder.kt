/*
 * Turns a tap on a push row's image into a popup menu and runs the chosen action. The hook builds
 * a PushMessage from the row's PushListItem, and the menu callback routes by item id: duplicate
 * and edit first load the full push through PushDetailFetcher, and delete calls the push API and
 * then propagates a deletion event through flow.listComponent. Every network call keeps a
 * full-screen progress bar up until it ends.
 */
package push.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import app.adapter.ModelItemAdapter
import app.booking.PushMessage
import app.disposable.addTo
import events2.EventFactory
import app.json.BadgeUtils as ZalveroViewUtil
import app.launcher.ActivityLauncher
import app.list.component.ListViewComponent
import logging.Logger
import app.network2.ApiManager
import app.res.R
import alert.AlertManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import io.reactivex.android.schedulers.AndroidSchedulers
import push2.PushPopupMenu

class PushActionsBinder(val flow: ListViewComponent): ClickEventHook<ModelItemAdapter>() {

    private val api = ApiManager.instance()
    private val detailFetcher = PushDetailFetcher(flow)

    private fun deletePush(push: PushMessage) {
        ZalveroViewUtil.showProgressBarAboveWholeScreen()

        // Results move to the main thread before the bar is hidden and the event is sent, since
        // both touch the UI; doFinally hides the bar after success, error or disposal alike.
        val disposable = api.pushApi.deletePush(push.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                ZalveroViewUtil.hideProgressBarAboveWholeScreen()
            }
            .subscribe(
                { onPushDeleted(push) },
                ::onPushDeleteError
            )

        disposable.addTo(flow.listComponent)
    }

    private fun duplicatePush(push: PushMessage) {
        detailFetcher.fetchPush(push) {
            ActivityLauncher.launch(ActionFactory.duplicatePushAction(it), flow.listComponent)
        }
    }

    /**
     * Menu ids other than duplicate, edit and delete are ignored.
     */
    private fun onActionSelected(push: PushMessage, itemId: Int) {
        if (itemId == R.id.duplicate) {
            duplicatePush(push)
        } else if (itemId == R.id.edit) {
            detailFetcher.openPushDetail(push)
        } else if (itemId == R.id.delete) {
            deletePush(push)
        }
    }

    private fun showActionsMenu(pushComponent: PushListItem, view: View) {
        val push = PushMessage(pushComponent.pushDetailed)
        val activity = flow.activity
        PushPopupMenu(push, { onActionSelected(push, it) }, activity, view).show()
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Only PushViewHolder rows get this hook, and it listens on their image view; other
        // holders return null and are skipped.
        return (viewHolder as? PushViewHolder)?.binding3?.imageView
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<ModelItemAdapter>,
        item: ModelItemAdapter
    ) {
        val anchor = v.findViewById<View>(R.id.actions)

        // Throws ClassCastException if the row's model is not a PushListItem.
        val pushComponent = (item.model as PushListItem)

        showActionsMenu(pushComponent, anchor)
    }

    private fun onPushDeleteError(e: Throwable) {
        Logger.logException(e)
        AlertManager.showWarningById(R.string.unable_to_delete_push)
    }

    private fun onPushDeleted(push: PushMessage) {
        flow.listComponent.propagateEvent(EventFactory.specialEntityDeleted(push.id, type = "push"))
    }
}
