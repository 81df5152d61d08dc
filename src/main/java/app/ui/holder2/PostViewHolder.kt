/*
 * Holder for a post row that looks up its avatar, author name, creation time, inner content
 * container, and the comment, dislike and like checkboxes once at construction.
 */
package app.ui.holder2

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ResourceIds

class PostViewHolder(root: View) : BaseViewHolder(root) {

    val avatar = root.findViewById<ImageView>(ResourceIds.avatar)!!
    val name = root.findViewById<TextView>(ResourceIds.name)!!
    val created = root.findViewById<TextView>(ResourceIds.created)!!
    val innerContent: ViewGroup = root.findViewById<LinearLayout>(ResourceIds.inner_content)
    /**
     * Found as a CheckBox but exposed only as a TextView, so callers need a cast to reach its
     * checked state.
     */
    val comments: TextView = root.findViewById<CheckBox>(ResourceIds.comments)
    val dislikes = root.findViewById<CheckBox>(ResourceIds.dislikes)!!
    val likes = root.findViewById<CheckBox>(ResourceIds.likes)!!

}
