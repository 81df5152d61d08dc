/*
 * Holds the views of a scanned-QR row and the settings used to draw its code.
 */
package app.qrscanner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.qrcode.QrConfig
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel as QrErrorCorrection
import app.res.DimenRes
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder

class QrScannedViewHolder(root: View) : BaseViewHolder(root) {
    val qrImage: ImageView = root.findViewById(ResourceIds.qr)
    val titleView: TextView = root.findViewById(ResourceIds.title)
    private val arrowView: ImageView = root.findViewById(ResourceIds.arrow)

    /**
     * Computed once per holder on first access. It is a square of the item_qr_scanned_size
     * dimension in pixels, with error correction H and margin 4.
     */
    val qrConfig: QrConfig by lazy {
        val context = root.context
        val size = context.resources.getDimensionPixelSize(DimenRes.item_qr_scanned_size)
        QrConfig(size, size, errorCorrectionLevel = QrErrorCorrection.H, margin = 4)
    }
}
