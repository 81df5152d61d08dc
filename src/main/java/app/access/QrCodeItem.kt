/*
 * Builds a list component that shows a QR code of the profile share link. It inflates the labeled
 * icon layout, renders the code bitmap at a fixed density-scaled size and puts it in the icon
 * view.
 */
package app.access

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.LabeledIconBinding
import app.entity5.EntryObject
import app.json.ShareLinkBuilder
import app.paging.getLayoutInflater
import app.qrcode.QrCodeBuilder
import app.qrcode.QrConfig
import app.view.dpToPx
import com.google.zxing.EncodeHintType

class QrCodeItem(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<LabeledIconBinding>(
            getLayoutInflater(ctx),
            R.layout.component_list_qr_code,
            parent,
            false
        )
        // Falls back to an empty string when the builder returns null, so the encoder always
        // receives text.
        val qrUrl = ShareLinkBuilder.buildProfileLink(null).orEmpty()
        // 120 dp is converted to pixels, so the code keeps the same physical size on screens of
        // different density.
        val codeSize = 120.dpToPx()

        val qrCodeConfig = QrConfig(
            width = codeSize,
            height = codeSize
        )

        // Margin and error-correction level come from the config's defaults, since only width and
        // height are set above.
        val qrCode = QrCodeBuilder.create(qrUrl)
            .size(qrCodeConfig.width, qrCodeConfig.height)
            .hint(EncodeHintType.MARGIN, qrCodeConfig.margin)
            .hint(EncodeHintType.ERROR_CORRECTION, qrCodeConfig.errorCorrectionLevel)
            .bitmap()


        binding.mIconView.setImageBitmap(qrCode)

        return binding.root
    }

    companion object
}
