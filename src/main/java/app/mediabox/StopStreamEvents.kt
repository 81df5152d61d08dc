/*
 * Click hook bound to the stop button of media box rows. Clicking a MediaBoxItem first asks for
 * confirmation, and only the positive button sends the stop request to the media box service under
 * a full-screen progress overlay. On success an entity-update event for that box id goes to every
 * list component; both outcomes raise an alert. The subscription is added to the parent component.
 */
package app.mediabox

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import alert.AlertManager
import app.R
import app.adapter.ModelItemAdapter
import app.network2.MediaBoxService as FireApiManager
import app.disposable.addTo
import app.entity.EntityObject
import app.list.component.ListViewComponent
import app.ng.NgWrapper
import app.streaming.MediaBox
import app.json.BadgeUtils as ViewUtil
import app.ui.dialog.AlertDialogs
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import events2.EventFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class StopStreamEvents(private val parent: ListViewComponent) : ClickEventHook<ModelItemAdapter>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Holders of other types return null, so no view is hooked.
        return (viewHolder as? MediaBoxViewHolder)?.getBinding2()?.stop
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ModelItemAdapter>, item: ModelItemAdapter) {
        // Models that are not a MediaBoxItem leave the click with no effect.
        val mediaBox = (item.model as? MediaBoxItem)?.model
        if (mediaBox != null) {
            confirmStop(mediaBox)
        }
    }

    private fun confirmStop(item: MediaBox) {
        // The cancel button has a null listener, so it only closes the dialog and no request is
        // sent.
        AlertDialogs.create(parent.context, R.string.component_media_box_list_are_you_sure_want_to_stop_stream)
                .setPositiveButton(R.string.component_media_box_list_stop) { _, _ -> stopStream(item) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    // Stops the stream, then tells every list component that the media box has changed
    private fun stopStream(item: MediaBox) {
        // The overlay is shown first; doFinally hides it after success, error or dispose.
        ViewUtil.showProgressBarAboveWholeScreen()
        // Parsing happens before observeOn, so not on the main thread; a null response body throws
        // at the !! and is handled by the error callback.
        FireApiManager.current().stopStream(item.id)
                .map { NgWrapper.current().parseEntityOutside(EntityObject.MEDIA_BOX, it.body()!!).let(::EntityObject) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { ViewUtil.hideProgressBarAboveWholeScreen() }
                .subscribe({
                    // The event carries the clicked box's id; the parsed entity is not passed on.
                    val event = EventFactory.entityUpdate(item.id, EntityObject.MEDIA_BOX)
                    parent.listComponent.postToAllComponents(event)
                    AlertManager.success(R.string.component_media_box_list_stream_stopped)
                }, { err ->
                    Timber.e(err)
                    AlertManager.error(R.string.component_media_box_list_stream_not_stopped)
                })
                .addTo(parent)
    }
}
