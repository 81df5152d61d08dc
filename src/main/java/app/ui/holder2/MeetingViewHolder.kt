/*
 * Holder for a full meeting row that looks up its favorite checkbox, terms-and-tracks flexbox,
 * place, badge, time, title, comment, schedule block, participation status and instance label once
 * at construction. Unlike the compact holder, it exposes the schedule container and time labels
 * publicly and adds a badge and an indicator alias.
 */
package app.ui.holder2

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ResourceIds
import app.ui.extensions.getAllDescendants
import com.google.android.flexbox.FlexboxLayout

class MeetingViewHolder(root: View) : BaseViewHolder(root) {

    val favoriteButton = root.findViewById<CheckBox>(ResourceIds.favorite_button)!!
    val termsAndTracks = root.findViewById<FlexboxLayout>(ResourceIds.terms_and_tracks)!!
    val place = root.findViewById<TextView>(ResourceIds.place)!!
    val badge = root.findViewById<ImageView>(ResourceIds.badge)!!
    val time = root.findViewById<TextView>(ResourceIds.time)!!
    val title = root.findViewById<TextView>(ResourceIds.title)!!
    val comment = root.findViewById<TextView>(ResourceIds.comment)!!
    val scheduleContainer = root.findViewById<LinearLayout>(ResourceIds.schedule_container)!!
    val timeLeft = root.findViewById<TextView>(ResourceIds.time_left)!!
    val timeBefore = root.findViewById<TextView>(ResourceIds.time_before)!!
    val participationStatus = root.findViewById<TextView>(ResourceIds.participation_status)!!
    /**
     * This lookup has no !!, unlike the fields above, but the declared non-null type still makes
     * it fail at construction if the id is absent.
     */
    val instanceInfo: TextView = root.findViewById(ResourceIds.instance_info)
    /** The instance label, read by the event cells under this name. */
    val indicator: TextView get() = instanceInfo
    // All text views nested anywhere inside the item
    val textChildren = (root as? ViewGroup)?.getAllDescendants()?.filterIsInstance<TextView>() ?: listOf()
}
