/*
 * Holds the five views of a translation row, looked up by id once so that bindData can fill them
 * directly.
 */
package app.translation.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.holder2.BaseViewHolder
import app.res.ResourceIds

class TranslationViewHolder(root: View) : BaseViewHolder(root) {

    /**
     * A missing id throws here, because null cannot be stored in these non-null fields.
     */
    val title: TextView = itemView.findViewById(ResourceIds.title)
    val schedule: TextView = itemView.findViewById(ResourceIds.schedule)
    val status: TextView = itemView.findViewById(ResourceIds.status)
    val logo: ImageView = itemView.findViewById(ResourceIds.logo)
    val preview: ImageView = itemView.findViewById(ResourceIds.preview)
}
