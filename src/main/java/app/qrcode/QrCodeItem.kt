/*
 * Displays a QR code image generated from the given text, or a placeholder square image when the
 * text is null or blank. The image is rebuilt on every bind, using the size, margin and error
 * correction level from the QrConfig. The wrong flag and infoDelegate are observable booleans, and
 * isEnabled is stored in a private field.
 */
package app.qrcode

import android.view.View
import app.databinding.LabelIconBinding
import app.profile5.BooleanObservable
import app.profile5.EducationStateListener
import app.profile5.SimpleItemAdapter
import app.profile5.SimpleItemViewHolder
import app.res.AppResources
import com.google.zxing.EncodeHintType
import net.glxn.qrgen.android.QRCode

class QrCodeItem(
    private val qrContent: String?,
    private val qrConfig: QrConfig,
) : SimpleItemAdapter<LabelIconBinding>(), EducationStateListener {
    private var selected = false
    override var wrong: Boolean by BooleanObservable()
    private var viewType = 0

    val infoDelegate = BooleanObservable()
    /**
     * The view type is always 0 because nothing here changes viewType.
     */
    override val type get() = viewType

    override fun bindView(holder: SimpleItemViewHolder<LabelIconBinding>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val binding = holder.binding
        val content = qrContent

        // Both null and whitespace-only text, for example "   ", show the placeholder instead of
        // encoding.
        if (content.isNullOrBlank()) binding.qrImage.setImageResource(AppResources.img_square)
        else {
            // The bitmap is generated on each bind and is not cached.
            val bitmap = QRCode.from(content)
                    .withSize(qrConfig.width, qrConfig.height)
                    .withHint(EncodeHintType.MARGIN, qrConfig.margin)
                    .withHint(EncodeHintType.ERROR_CORRECTION, qrConfig.errorCorrectionLevel)
                    .bitmap()

            binding.qrImage.setImageBitmap(bitmap)
        }
    }

    override fun getViewHolder(view: View): SimpleItemViewHolder<LabelIconBinding> {
        // Every new holder starts with isEnabled set to false.
        return super.getViewHolder(view).apply { isEnabled = false }
    }

    /**
     * isEnabled only reads and writes the private selected field.
     */
    override var isEnabled: Boolean
        get() = selected
        set(isEnabled) { selected = isEnabled }

    fun setAddAllowed(isAddAllowed: Boolean) {
        wrong = isAddAllowed
    }
    /**
     * Always reports itself as valid.
     */
    override fun allItemsValid() = true
}
