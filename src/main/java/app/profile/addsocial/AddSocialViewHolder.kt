/*
 * Holds the add-social row's view and looks up its text view once, when the holder is created.
 */
package app.profile.addsocial

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds

class AddSocialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textView: TextView = itemView.findViewById(ResourceIds.text)
}
