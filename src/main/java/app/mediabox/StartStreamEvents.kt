/*
 * Click hook bound to the start button of media box rows. Clicking a MediaBoxItem opens
 * StartStreamDialog, and the request it returns is sent to the media box service under a
 * full-screen progress overlay. On success an entity-update event for that box id goes to every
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
import app.streaming.CreateStreamRequest
import app.streaming.MediaBox
import app.streaming.StartStreamDialog
import app.json.BadgeUtils as ViewUtil
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import events2.EventFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class StartStreamEvents(private val parent: ListViewComponent) : ClickEventHook<ModelItemAdapter>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Holders of other types return null, so the hook attaches no view to them.
        return (viewHolder as? MediaBoxViewHolder)?.getBinding2()?.start
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ModelItemAdapter>, item: ModelItemAdapter) {
        // Clicks on rows whose model is not a MediaBoxItem are ignored.
        val mediaBox = (item.model as? MediaBoxItem)?.model
        if (mediaBox != null) {
            showStartDialog(mediaBox)
        }
    }

    private fun showStartDialog(item: MediaBox) {
        StartStreamDialog.show(parent.context) { startStream(item, it) }
    }

    // Starts the stream, then tells every list component that the media box has changed
    private fun startStream(item: MediaBox, request: CreateStreamRequest) {
        // The overlay appears before the request; doFinally hides it on success, error or dispose.
        ViewUtil.showProgressBarAboveWholeScreen()
        // The response body is parsed before observeOn, so it is not yet on the main thread; a
        // null body makes the !! throw, which reaches the error handler.
        FireApiManager.current().startStream(item.id, request)
                .map { NgWrapper.current().parseEntityOutside(EntityObject.MEDIA_BOX, it.body()!!).let(::EntityObject) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { ViewUtil.hideProgressBarAboveWholeScreen() }
                .subscribe({
                    // The event uses the clicked box's id, not the parsed response, which the
                    // success branch does not read.
                    val event = EventFactory.entityUpdate(item.id, EntityObject.MEDIA_BOX)
                    parent.listComponent.postToAllComponents(event)
                    AlertManager.success(R.string.component_media_box_list_stream_started)
                }, { err ->
                    Timber.e(err)
                    AlertManager.error(R.string.component_media_box_list_stream_not_started)
                })
                .addTo(parent)
    }
}
