/*
 * Finds the value text and the cancel image once per holder. The cancel image is exposed as a
 * plain View, which VinItem uses for visibility and DeleteSocialClickListener uses for clicks.
 */
package app.profile.vin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds

class VinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val valueView: TextView = itemView.findViewById(ResourceIds.value)
    val cancelView: View = itemView.findViewById<ImageView>(ResourceIds.cancel)
}
