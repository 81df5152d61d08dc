/*
 * Finds the views of a user row once, when the holder is created. Each lookup uses !!, so a layout
 * missing any of these ids throws at that point. Highlighting is shown only as the checked state
 * of the row's checkbox.
 */
package app.user.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder
import com.google.android.material.checkbox.MaterialCheckBox

class UserListViewHolder(root: View) : BaseViewHolder(root) {
    val portrait = root.findViewById<ImageView>(ResourceIds.portrait)!!
    val badgesContainer: ViewGroup = root.findViewById<LinearLayout>(ResourceIds.badges)!!
    val titleView = root.findViewById<TextView>(ResourceIds.title)!!
    val professionView = root.findViewById<TextView>(ResourceIds.profession)!!
    val topicsView = root.findViewById<TextView>(ResourceIds.topics)!!
    private val checkBox: CheckBox = root.findViewById<MaterialCheckBox>(ResourceIds.checkbox)!!

    override fun applyHighlight(ctx: Context, highlight: Boolean) {
        checkBox.isChecked = highlight
    }
}
