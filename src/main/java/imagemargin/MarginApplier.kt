/*
 * Declares a single operation that changes an image view's margins in place.
 */
package imagemargin

import android.widget.ImageView

interface MarginApplier {
    fun applyMargins(imageView: ImageView)
}
