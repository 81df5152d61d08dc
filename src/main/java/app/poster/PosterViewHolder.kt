/*
 * Holds the icon and title views, looked up once from a poster row's root view, for PosterListItem
 * to fill on each bind.
 */
package app.poster

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView

class PosterViewHolder(root: View) : BaseViewHolder(root) {
    val icon: ImageView = root.findViewById<ShapeableImageView>(ResourceIds.icon)
    val title: TextView = root.findViewById<TextView>(ResourceIds.title)
}
