/*
 * Looks up the status, description, time and arrow views of a record row once, when the holder is
 * made. Only the first three are exposed for binding.
 */
package records

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder

class RecordViewHolder(root: View) : BaseViewHolder(root) {
    val statusView: TextView = itemView.findViewById(ResourceIds.status)
    val descriptionView: TextView = itemView.findViewById(ResourceIds.description)
    val timeView: TextView = itemView.findViewById(ResourceIds.time)
    private val arrowView: ImageView = itemView.findViewById(ResourceIds.arrow)
}
