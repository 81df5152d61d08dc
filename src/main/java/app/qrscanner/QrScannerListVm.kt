/*
 * Flat row data copied from a ContentRef, where qrParam becomes qrString and name becomes title.
 */
package app.qrscanner

import app.booking.ContentRef

data class QrScannerListVm(
    val contentId: Int,
    val contentType: String,
    val qrString: String,
    val title: String
) {

    companion object Factory {
        fun create(qr: ContentRef) =
            QrScannerListVm(qr.contentId, qr.contentType, qr.qrParam, qr.name)
    }
}
