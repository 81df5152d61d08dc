/*
 * Holder for a compact meeting row that looks up its favorite checkbox, terms-and-tracks flexbox,
 * place, time, title, comment, status, creator label and instance label once at construction.
 * Every findViewById here uses !!, so a layout missing any of these ids fails when the holder is
 * built rather than later during binding.
 */
package app.ui.holder2

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ResourceIds
import app.ui.extensions.getAllDescendants
import com.google.android.flexbox.FlexboxLayout

class MeetingCompactViewHolder(root: View) : BaseViewHolder(root) {

    val favoriteButton = root.findViewById<CheckBox>(ResourceIds.favorite_button)!!
    val termsAndTracks = root.findViewById<FlexboxLayout>(ResourceIds.terms_and_tracks)!!
    val place = root.findViewById<TextView>(ResourceIds.place)!!
    val time = root.findViewById<TextView>(ResourceIds.time)!!
    val title = root.findViewById<TextView>(ResourceIds.title)!!
    val comment = root.findViewById<TextView>(ResourceIds.comment)!!
    /**
     * The schedule container and the two time labels are private, so only code inside this class
     * can reach them.
     */
    private val scheduleContainer = root.findViewById<LinearLayout>(ResourceIds.schedule_container)!!
    private val timeLeft = root.findViewById<TextView>(ResourceIds.time_left)!!
    private val timeBefore = root.findViewById<TextView>(ResourceIds.time_before)!!
    val status = root.findViewById<TextView>(ResourceIds.status)!!
    val youCreatedThisMeeting = root.findViewById<TextView>(ResourceIds.you_created_this_meeting)!!
    // All text views nested anywhere inside the item
    val textChildren = (root as? ViewGroup)?.getAllDescendants()?.filterIsInstance<TextView>() ?: listOf()
    val instanceInfo = root.findViewById<TextView>(ResourceIds.instance_info)!!
}
