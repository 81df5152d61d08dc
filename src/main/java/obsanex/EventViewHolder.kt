/*
 * A plain RecyclerView holder that keeps the title, logo and date views EventItem finds once, so
 * binding needs no further lookups.
 */
package obsanex

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class EventViewHolder(root: View,
                      val titleView: TextView,
                      val logoView: ImageView,
                      val dateView: TextView)
    : RecyclerView.ViewHolder(root)
