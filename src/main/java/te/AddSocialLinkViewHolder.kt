/*
 * Holds the add-social-link row's view and looks up its text view once, when created.
 */
package te

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.R

class AddSocialLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.text)
}
