/*
 * Renders the current entity's "track" and "term" related entities as tappable bold labels in a
 * FlexboxLayout, as a page section. The tag list is read once when the section is constructed, and
 * createView and hasContent both use that same list. Each label's click goes to openHashTagList,
 * which picks an action from the current entity's type and launches it through the parent
 * component.
 */
package hashtags

import app.action2.ActionFactory
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import com.google.android.flexbox.FlexboxLayout
import app.component.ViewComponent
import app.entity5.EntityObject
import app.launcher.ActivityLauncher
import app.place.BaseSection
import app.event.TagFormatter
import app.view.dpToPx
import app.ui.extensions.addViews

class FlexboxHashTagsItem(parentComponent: ViewComponent) : BaseSection(parentComponent) {

    /**
     * Fixed at construction, so later changes to currentEntity's relations do not reach this
     * section.
     */
    private val hashTags: List<EntityObject> = currentEntity.getRelatedByTypes("track", "term")


    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        root = inflater.inflate(R.layout.flexbox_hashtags, parent, false)
        // Tags whose formatted name is null are dropped, so fewer labels than tags can appear; the
        // rest keep their list order.
        root.findViewById<FlexboxLayout>(R.id.box).let { flexbox ->
            flexbox.addViews(
                hashTags.asSequence()
                    .map { tag -> Pair(tag, TagFormatter.formatTagName(tag)) }
                    .mapNotNull { pair ->
                        pair.second?.let { tagName -> Pair(pair.first, tagName) }
                    }
                    .toList()
                    .map { createHashTagView(ctx, it.first, it.second) }
            )
        }
        return root
    }

    /**
     * Counts tags before formatting, so a list whose names all format to null still reports
     * content.
     */
    override fun hasContent(): Boolean = hashTags.isNotEmpty()

    private fun createHashTagView(ctx: Context, hashTag: EntityObject, hashTagName: String): View {
        val tagView = TextView(ctx)
        val padding = dpToPx(4)
        tagView.setPadding(padding, padding, padding, padding)
        tagView.setTypeface(Typeface.DEFAULT_BOLD)
        tagView.setTextSize(14.0f)
        tagView.text = hashTagName
        tagView.setTextColor(ContextCompat.getColorStateList(ctx, R.color.general_text_color_link_selector))
        tagView.setOnClickListener { openHashTagList(hashTag, hashTagName) }

        return tagView
    }

    private fun openHashTagList(entity: EntityObject, hashTagName: String) {
        // Only these four types produce an action; any other type, including "user", yields null
        // and the tap does nothing.
        when (currentEntity.getType()) {
            "exhibit" -> entity.getRelatedByType("exhibit").let {
                ActionFactory.entitiesContentAction("list", hashTagName, it)
            }
            "product" -> entity.getRelatedByType("product").let {
                ActionFactory.entitiesContentAction("list", hashTagName, it)
            }
            "event" -> entity.getRelatedByType("event").let {
                ActionFactory.eventsListAction(hashTagName, it)
            }
            "organization" -> entity.getRelatedByType("organization").let {
                ActionFactory.entitiesContentAction("list", hashTagName, it)
            }
            else -> null
        }?.let { action -> ActivityLauncher.launchFromComponent(action, parentComponent) }
    }
}
