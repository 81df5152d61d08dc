/*
 * Holds a section's root view and its items layout. inflate5 inflates the user tags layout, then
 * fromRoot finds the items LinearLayout by id.
 */
package app.schedule.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.res.LayoutIds
import app.res.ResourceIds

class UserTagsViewHolder(val root: View, val items: LinearLayout) {

    companion object Factory {
        fun fromRoot(root: View): UserTagsViewHolder {
            val layout = root.findViewById<LinearLayout>(ResourceIds.items)

            return UserTagsViewHolder(root, layout)
        }

        fun inflate5(ctx: Context, parent: ViewGroup?): UserTagsViewHolder {
            // With attachToRoot false, parent only supplies layout parameters and the view is
            // returned unattached.
            return fromRoot(LayoutInflater.from(ctx).inflate(LayoutIds.user_tags_part, parent, false))
        }
    }
}
