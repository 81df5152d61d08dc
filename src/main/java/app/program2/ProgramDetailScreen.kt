/*
 * Shows one program's detail screen. createView builds a vertical LinearLayout and keeps it as
 * table. onViewReady then fills table with an ordered list of sections: header, date interval,
 * poll and options, menu grid, place row, info web view, documents and speakers. createView must
 * run before onViewReady, because onViewReady and createSummaryRows read table. A "listUpdate"
 * event refreshes the menu grid.
 */
package app.program2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.attach.Event
import app.component.BaseComponent
import app.bravalia.DocGroupItemProvider
import app.entity5.EntryObject
import app.event.header.EventHeaderPart
import app.place.BaseSection
import app.place.DividedSectionComponent
import app.place.MenuGridSection
import app.place.PartialDateTimeIntervalView
import app.place.SectionList
import app.poll.vote.EntityVotePart
import app.res.AppResources
import app.res.StringResources
import app.ui.divider.DividerController
import entitydetails.EntityDetails
import richtext.PlainTextPart
import richtext.WebViewPart
import ui.text.BoldTextStyle

class ProgramDetailScreen(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityVotePart(obj, parent) {

    /**
     * The entity is wrapped once, on first use.
     */
    val program by lazy { EntityDetails(entity) }

    /**
     * Assigned only in createView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var table: LinearLayout

    private val loader = MenuGridSection(this)

    /**
     * Builds a bold place label paired with the place name, or with an empty string when the
     * program has no place.
     */
    private fun createSummaryRows(): BaseSection {
        return DividedSectionComponent(
                this,
                PlainTextPart(this, BoldTextStyle(), table.context.getString(StringResources.component_programme_place)),
                PlainTextPart(this, null, program.place?.getString("name") ?: "")
        )
    }

    /**
     * The base class handles the event first, then a list update reloads only the menu grid.
     */
    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        when (eventObject.eventType) {
            "listUpdate" -> loader.refreshMenu()
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val v = LinearLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
            dividerDrawable = ContextCompat.getDrawable(ctx, AppResources.divider_8dp)
        }

        table = v
        return v
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        // The order of this list is the order of the sections on screen. The same loader instance
        // is used here, so refreshMenu updates the visible grid.
        SectionList.create(this,
                listOf(EventHeaderPart(this),
                        PartialDateTimeIntervalView(this),
                        pollCorePart,
                        entityOptionsPart,
                        loader,
                        createSummaryRows(),
                        DividerController.factory.create(this), WebViewPart(this, program.info),
                        DividerController.factory.create(this), DocGroupItemProvider(this), app.speakers.SectionList(this)))
                .attachTo(table)
    }
}
