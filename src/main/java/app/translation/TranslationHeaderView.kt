/*
 * Builds the header section of a translation screen. It wraps the current entity as a Broadcast,
 * inflates the header layout and fills the title, schedule and status from a ListTranslationVm
 * built from that Broadcast. The status tag takes its text, text colour and background tint all
 * from the view model.
 */
package app.translation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.R
import app.booking.Broadcast
import app.component.ViewComponent
import app.place.BaseSection
import app.translation.ui.ListTranslationVm

class TranslationHeaderView(parentComponent: ViewComponent) : BaseSection(parentComponent) {
    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val translation = Broadcast(currentEntity)

        // The view is inflated with attachToRoot false, so it is not added to the parent here. It
        // is stored in root and returned.
        this.root = inflater.inflate(
            R.layout.view_translation_info_header,
            parent,
            false
        )

        val translationListVm = ListTranslationVm.from(translation, ctx)

        this.root.findViewById<TextView>(R.id.title).text = translationListVm.title
        this.root.findViewById<TextView>(R.id.time_tag).text = translationListVm.schedule
        this.root.findViewById<TextView>(R.id.status_tag).text = translationListVm.status
        this.root.findViewById<TextView>(R.id.status_tag).setTextColor(translationListVm.statusTextColor)
        ViewCompat.setBackgroundTintList(
            this.root.findViewById<TextView>(R.id.status_tag),
            translationListVm.statusBgColor
        )

        return root
    }
}
