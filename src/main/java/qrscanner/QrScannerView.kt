/*
 * Binds the QR scanner layout to a controller that holds the scanner view and the wrapper for
 * extra functions, and restricts the scanner to QR codes on construction.
 */
package qrscanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import com.google.zxing.BarcodeFormat
import me.dm7.barcodescanner.zxing.ZXingScannerView
import app.res.LayoutIds
import app.res.ResourceIds

class QrScannerView(
	root: View,
	val scanner: ZXingScannerView,
	val additionalFunctionsWrapper: ViewGroup
): BaseViewController(root) {

	init {
		scanner.setFormats(listOf(BarcodeFormat.QR_CODE))
	}


	companion object FACTORY : ViewBinder<QrScannerView>() {
		fun create(ctx: Context, parent: ViewGroup?): QrScannerView = inflate(ctx, parent)

		/**
		 * Inflated with attachToRoot set to false, so attaching the view is left to the caller.
		 */
		override fun inflateView(ctx: Context, parent: ViewGroup?): View = LayoutInflater
			.from(ctx)
			.inflate(LayoutIds.component_qr_scanner, parent, false)


		override fun bind(v: View): QrScannerView {
			val scanner = v.findViewById<ZXingScannerView>(ResourceIds.scanner)
			// The wrapper is looked up as a FrameLayout but exposed only as a ViewGroup.
			val wrapper = v.findViewById<FrameLayout>(ResourceIds.additional_functions_wrapper)


			return QrScannerView(v, scanner, wrapper)
		}

	}

}
