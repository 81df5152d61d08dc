/*
 * Holds the row view for a media asset and looks up its icon and title views once, when the holder
 * is created.
 */
package app.fentalix

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds

class MediaAssetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	private val icon: ImageView = itemView.findViewById(ResourceIds.icon)
	private val title: TextView = itemView.findViewById(ResourceIds.title)
}
