/*
 * Deletes one image entity on the server, then removes it locally and notifies the list.
 * deleteImage shows a progress indicator and sends a delete request for the entity's id under the
 * "assetImage" kind. On success, showAssetImage deletes the entity and sends a deleted event
 * through the list component; on failure, onDeleteImageError logs the error and shows an alert.
 * The subscription is handed to the flow through addTo.
 */
package app.event.list

import app.core.AppServices
import app.disposable.addTo
import app.entity5.Entity
import app.json.BadgeUtils as ViewUtil
import app.list.component.ListViewComponent
import logging.Logger as Logging
import asset.upload.AssetUploader
import events2.EventFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class AssetImageDeleter(private val flow: ListViewComponent,
                        private val assetLoader2: AssetUploader) {

    fun deleteImage(imageObject: Entity) {
        ViewUtil.instance.showContentProgress()
        assetLoader2
                .deleteAssets(listOf(imageObject.id), "assetImage")
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { ViewUtil.instance.hideProgressBarAboveWholeScreen() }
                .subscribeBy(::onDeleteImageError) { showAssetImage(imageObject) }
                .addTo(flow)
    }

    private fun onDeleteImageError(e1: Throwable) {
        Logging.logError(e1)
        AppServices.alertManager.showAlertError(e1)
    }

    private fun showAssetImage(e: Entity) {
        e.delete()
        // The event carries the entity's numericId in both id slots, tagged with the same
        // "assetImage" kind used for the server call.
        flow.listComponent.propagateEvent(EventFactory.specialEntityDeleted(e.numericId, e.numericId, "assetImage"))
    }
}
