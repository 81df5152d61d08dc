/*
 * Information tab content for a section. It attaches a rich text part for the "info" resource,
 * media assets and users into one container. When none of them reports content, a gap view is
 * shown instead. The companion builds the query that the tabs adapter uses to open this screen.
 */
package app.news.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.booking.EventSummary
import app.component.ComponentContainer
import app.component.EntityComponent
import app.entity5.EntryObject
import app.entity5.Query
import app.fentalix.MediaAssetsSection
import richtext.ResourceTextPart
import app.res.LayoutIds
import app.res.ResourceIds
import app.speakers.UserSection
import app.view.setVisible

class SectionInfoItem(
        obj: EntryObject<*, *>,
        parentComponent: ComponentContainer?) : EntityComponent(obj, parentComponent) {

    companion object {

        /**
         * Builds a query for the given section, marked with the "SECTION_INFORMATION" type.
         */
        fun create(section: EventSummary): Query {
            val query = Query(section)
            query.type = "SECTION_INFORMATION"
            return query
        }
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(ctx)
                .inflate(LayoutIds.component_section_info, parent, false)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // map runs eagerly, so every part is attached before any checks the results; calling any
        // directly would stop at the first true and skip the rest.
        val anyContent = listOf(
                ResourceTextPart(this@SectionInfoItem, "info"),
                MediaAssetsSection(this),
                UserSection(this))
                .map {
                    it.attachTo(v.findViewById(ResourceIds.inner_content))
                }
                .any {
                    it
                }
        // For example, if all three attachTo calls return false, the gap becomes visible.
        v.findViewById<TextView>(ResourceIds.gap).setVisible(!anyContent)
    }
}
