package app.qrcode

import android.graphics.Bitmap
import com.google.zxing.EncodeHintType
import net.glxn.qrgen.android.QRCode

/** Builds a QR image of a text: the size and the encoder hints, then the bitmap (through QRGen). */
class QrCodeBuilder private constructor(private val qrCode: QRCode) {

    fun size(width: Int, height: Int) = apply { qrCode.withSize(width, height) }

    fun hint(type: EncodeHintType, value: Any) = apply { qrCode.withHint(type, value) }

    fun bitmap(): Bitmap = qrCode.bitmap()

    companion object {
        fun create(text: String) = QrCodeBuilder(QRCode.from(text))
    }
}
