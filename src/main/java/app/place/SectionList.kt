/*
 * Stacks several sections as one list panel; create drops empty sections and extra dividers before
 * building it. buildItems still sets each section's visibility from hasContent, and the list as a
 * whole has content when any section does.
 */
package app.place

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.component.ViewComponent
import app.divider.DividerSection
import app.ui.list2.ListPanel
import app.view.ViewVisibility
import td.LayoutFactory

class SectionList(parent: ViewComponent, parts: List<BaseSection>, listCreator: LayoutFactory? = null) :
    ListPanel(parent, listCreator) {
    private var sections: List<BaseSection> = parts

    init {
        run {
            sections = parts
        }
    }

    override fun hasContent(): Boolean {
        return sections.any {
            it.hasContent()
        }
    }

    override fun buildItems(ctx: Context, parent: ViewGroup): List<View> {
        val views = ArrayList<View>(
            sections.size
        )
        for (section in this.sections) {
            val view: View = section.inflateInto(parent)
            ViewVisibility.setVisibleFlag(view, section.hasContent())
            views.add(view)
        }
        return views
    }

    companion object {
        fun create(
            parent: ViewComponent,
            parts: List<BaseSection>,
            listCreator: LayoutFactory? = null
        ): SectionList {
            // Empty sections are removed first, so a divider separated from another divider only
            // by empty sections counts as adjacent to it.
            val filtered = ArrayList<BaseSection>()
            for (section in parts) {
                if (section.hasContent()) {
                    filtered.add(section)
                }
            }
            val processed = ArrayList<BaseSection>()
            run {
                // Dividers are dropped at the start and right after another divider
                var dividerBefore: Boolean? = null
                for (section in filtered) {
                    val divider = section is DividerSection
                    // dividerBefore is null until a section is kept, so a leading divider is
                    // skipped, as is one right after a kept divider; trailing dividers stay. For
                    // example, [D, A, D, D, B, D] becomes [A, D, B, D].
                    if (divider && dividerBefore != false) continue
                    dividerBefore = divider
                    processed.add(section)
                }
            }
            return SectionList(parent, processed, listCreator)
        }
    }
}
