/*
 * Sets all four margins of an image view to zero.
 */
package imagemargin

import android.view.ViewGroup
import android.widget.ImageView

class ZeroMarginApplier : MarginApplier {

    override fun applyMargins(imageView: ImageView) {
        // This cast throws if the view's layout params are not margin layout params.
        val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        imageView.layoutParams = params
    }

}
