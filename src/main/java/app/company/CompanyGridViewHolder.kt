/*
 * Holds the name text view and the logo image view of one grid cell, looked up once by resource
 * id.
 */
package app.company

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder

class CompanyGridViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val nameView = itemView.findViewById<TextView>(ResourceIds.name)
    val logoView = itemView.findViewById<ImageView>(ResourceIds.logo)
}
