package app.qrcode

import l00.f_2

/**
 * Defaults are a zero margin and error correction level H.
 */
data class QrConfig(
    val width: Int,
    val height: Int,
    val margin: Int = 0,
    val errorCorrectionLevel: f_2 = f_2.H
)
