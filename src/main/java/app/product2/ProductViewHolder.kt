/*
 * Holds the image, title and price views of a product row, each looked up once when the holder is
 * created.
 */
package app.product2

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.listing.RootViewProvider
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder

class ProductViewHolder(root: View) : BaseViewHolder(root), RootViewProvider {

    val image: ImageView = root.findViewById<ImageView>(ResourceIds.image)
    val title: TextView = root.findViewById<TextView>(ResourceIds.title)
    val price: TextView = root.findViewById<TextView>(ResourceIds.price)

    /**
     * Returns the favorite CheckBox, not the row root, as the view this provider exposes.
     */
    override fun getRootView(): View = root.findViewById<CheckBox>(ResourceIds.favorite_btn)
}
