/*
 * Shows a scanned QR entry as a list row with its title and a bitmap generated from the code
 * string. The view model is built once from the entity's ContentRef when the item is constructed.
 * bindData draws the bitmap at the size and settings given by the holder's qrConfig. A tap opens
 * the referenced content: a web link when there is no content type, a cached video, or a content
 * action for any other type.
 */
package app.qrscanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.booking.ContentRef
import app.component.BaseComponent
import app.database.repository.EntityCache
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.json.ShareHelper
import app.json.openAttachment
import app.media4.VideoAttachment
import net.glxn.qrgen.android.QRCode as QrBitmapBuilder
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import com.google.zxing.EncodeHintType

class QrScannedItem(obj: EntryObject<*, *>, parent: BaseComponent?) :
    BaseListItem(obj, parent) {
    private val viewModel = QrScannerListVm.Factory.create(ContentRef(entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, data: Boolean) {
        super.bindData(ctx, parentHolder, bundle, data)

        // The cast throws ClassCastException for any other holder type. After it, the smart cast
        // exposes the holder's views.
        parentHolder as QrScannedViewHolder

        parentHolder.titleView.text = viewModel.title
        val config = parentHolder.qrConfig
        // The bitmap is regenerated on every bind, using the width, height, margin and
        // error-correction level from the holder config.
        val bitmap = QrBitmapBuilder.from(viewModel.qrString)
            .withSize(config.width, config.height)
            .withHint(EncodeHintType.MARGIN, config.margin)
            .withHint(EncodeHintType.ERROR_CORRECTION, config.errorCorrectionLevel)
            .bitmap()
        parentHolder.qrImage.setImageBitmap(bitmap)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(LayoutIds.item_qr_scanned, parent, false)

    /**
     * Equality compares view models, and as a data class those compare all four fields.
     */
    override fun equals(other: Any?) =
        other is QrScannedItem && other.viewModel == viewModel

    override fun openDefaultAction() {
        val contentType = viewModel.contentType
        // A code without a content type is treated as a plain link
        if (contentType.isBlank()) {
            ShareHelper.openWebLink(currentActivity2, viewModel.qrString)
            return
        }

        when {
            // The same id may be cached under either video type, so both are tried in turn.
            contentType in listOf("video", "assetVideo") -> {
                // Look the id up as a video first, then as an asset video
                var video = EntityCache().getByTypeAndId(
                    type = "video",
                    id = viewModel.contentId
                )
                if (video == null) {
                    video = EntityCache().getByTypeAndId(
                        type = "assetVideo",
                        id = viewModel.contentId
                    )
                }
                // If neither lookup finds the video, the tap does nothing.
                if (video == null) return

                VideoAttachment(video).openAttachment(currentActivity2)
            }

            else -> {
                // Any other non-blank type is used directly as the cache type, and a miss returns
                // silently.
                val entity = EntityCache().getByTypeAndId(
                    type = contentType, id = viewModel.contentId
                ) ?: return

                dispatchAction(
                    ActionFactory.contentAction(entity, null, "content")
                )
            }
        }
    }
}
