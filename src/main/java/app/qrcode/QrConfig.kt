/*
 * Holds the size, margin and error correction level for rendering a QR code; margin defaults to 0
 * and the level to H.
 */
package app.qrcode

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

data class QrConfig(
    val width: Int,
    val height: Int,
    val margin: Int = 0,
    val errorCorrectionLevel: ErrorCorrectionLevel = ErrorCorrectionLevel.H
)
