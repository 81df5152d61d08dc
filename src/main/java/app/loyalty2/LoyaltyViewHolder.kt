/*
 * Holds the image and title views of a loyalty list item, looked up once when the holder is made.
 */
package app.loyalty2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.ui.holder2.BaseViewHolder

class LoyaltyViewHolder(root: View) : BaseViewHolder(root) {
    val image: ImageView = root.findViewById(R.id.image)
    val title: TextView = root.findViewById(R.id.title)
}
