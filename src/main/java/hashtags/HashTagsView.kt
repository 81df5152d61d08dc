/*
 * Holds the inflated flexbox_hashtags layout and fills its FlexboxLayout with one bold
 * link-coloured label per tag. A caller sets onHashTagClick and then calls setTags on each bind;
 * every label invokes that callback with its tag entity and formatted name.
 */
package hashtags

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import com.google.android.flexbox.FlexboxLayout
import app.entity5.EntityObject
import app.ui.base.BaseViewHolder
import app.event.TagFormatter
import app.view.dpToPx
import app.view.setVisible
import app.ui.extensions.addViews

class HashTagsView(root: View, private val flexbox: FlexboxLayout) : BaseViewHolder(root) {
    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns it.
     */
    var onHashTagClick: (EntityObject, String) -> Unit = { _, _ -> }

    private fun createHashTagView(ctx: Context, hashTag: EntityObject, hashTagName: String): View {
        val tagView = TextView(ctx)
        val padding = dpToPx(4)
        tagView.setPadding(padding, padding, padding, padding)
        tagView.setTypeface(Typeface.DEFAULT_BOLD)
        // A bare float passed to setTextSize is taken in scaled-pixel units.
        tagView.setTextSize(14.0f)
        tagView.text = hashTagName
        tagView.setTextColor(ContextCompat.getColorStateList(ctx, R.color.general_text_color_link_selector))
        tagView.setOnClickListener { onHashTagClick(hashTag, hashTagName) }

        return tagView
    }

    fun setTags(tags: List<EntityObject>) {
        // Clearing first keeps repeated binds from stacking labels left from earlier lists.
        flexbox.removeAllViews()
        flexbox.addViews(
            tags.asSequence()
                .map { tag -> Pair(tag, TagFormatter.formatTagName(tag)) }
                .mapNotNull { pair -> pair.second?.let { tagName -> Pair(pair.first, tagName) } }
                .toList()
                .map { createHashTagView(getView().context, it.first, it.second) }
        )
        // Visibility follows the raw list, so tags whose names all format to null leave an empty
        // but visible box.
        getView().setVisible(tags.isNotEmpty())
    }

    companion object {
        /**
         * Uses the same layout and "box" id as FlexboxHashTagsItem.
         */
        fun create(ctx: Context, parent: ViewGroup?): HashTagsView {
            val itemView = LayoutInflater.from(ctx).inflate(R.layout.flexbox_hashtags, parent, false)
            val box = itemView.findViewById<FlexboxLayout>(R.id.box)
            return HashTagsView(itemView, box)
        }
    }
}
