/*
 * Holder for a news list row that looks up its status, badge, image, title, date, comment count
 * and like checkbox once; each lookup uses !!, so a missing id fails at construction.
 */
package app.ui.holder2

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceIds

class NewsViewHolder(root: View) : BaseViewHolder(root) {
    val status = root.findViewById<TextView>(ResourceIds.status)!!
    val badge = root.findViewById<ImageView>(ResourceIds.badge)!!
    val image = root.findViewById<ImageView>(ResourceIds.image)!!
    val title = root.findViewById<TextView>(ResourceIds.title)!!
    val date = root.findViewById<TextView>(ResourceIds.date)!!
    val comments = root.findViewById<TextView>(ResourceIds.comments)!!
    val likes = root.findViewById<CheckBox>(ResourceIds.likes)!!
}
