/*
 * Looks up the views of an exhibit row once, when the holder is built, so ExhibitItemComponent can
 * bind them directly on each bind.
 */
package app.exhibit

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.listing.RootViewProvider
import app.res.ResourceIds
import app.ui.holder2.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout

class ExhibitItemHolder(root: View) : BaseViewHolder(root), RootViewProvider {
    /**
     * For RootViewProvider the root is the favorite checkbox, not the whole row.
     */
    override fun getRootView(): View =
        root.findViewById<CheckBox>(ResourceIds.favorite_btn)

    val termsAndTracks: FlexboxLayout = root.findViewById(ResourceIds.terms_and_tracks)
    val title: TextView = root.findViewById(ResourceIds.title)
    val place: TextView = root.findViewById(ResourceIds.place)
}
