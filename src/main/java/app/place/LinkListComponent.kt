/*
 * Shows one tappable row per link parsed from the current entity. Tapping a row opens that link's
 * URL through the parent component's current activity.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.booking.SectionLink
import app.component.ViewComponent
import app.databinding.TitleTextBinding
import app.json.ShareHelper
import app.paging.getLayoutInflater
import app.res.LayoutIds
import app.ui.list2.ListPanel

class LinkListComponent(parent: ViewComponent) : ListPanel(parent) {
    /**
     * Parsed once, when the component is constructed, so both the rows and hasContent use this
     * single snapshot of the entity.
     */
    private val links = SectionLink.parseLinks(currentEntity)


    override fun buildItems(ctx: Context, parent: ViewGroup): List<View> {
        val inflater = getLayoutInflater(ctx)

        return links.map { createLinkView(it, inflater, parent) }
    }

    private fun createLinkView(link: SectionLink, inflater: LayoutInflater, parent: ViewGroup): View {

        val b: TitleTextBinding = DataBindingUtil.inflate(
            inflater, LayoutIds.component_place_entity_section_information_link, parent, false
        )

        val titleText = link.text
        val urlText = link.url
        // An empty label falls back to the URL, so every row shows some text.
        val urlTitle = if (titleText.isEmpty()) {
            urlText
        } else {
            titleText
        }
        b.titleView.text = urlTitle
        b.root.setOnClickListener { openLink(link) }
        return b.root
    }

    override fun hasContent(): Boolean {
        return links.isNotEmpty()
    }

    private fun openLink(link: SectionLink) {
        ShareHelper.openWebLink(parentComponent.currentActivity, link.url)
    }
}
