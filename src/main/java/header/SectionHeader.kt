package header

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.entity5.Entity
import app.res.ColorIds
import section.SectionBuilder

/**
 * The header of one group of a grouped list. Lists turn it into a "SECTION_HEADER" entity
 * ([toEntity]), which the section header item shows above the group.
 *
 * The title is the first of [title], [titleResId] and the plural [subtitleRes] that is set.
 */
data class SectionHeader(
    val title: String? = null,
    @StringRes val titleResId: Int? = null,
    @PluralsRes val subtitleRes: Int? = null,
    val headerType: Int? = null,
    val typeface: Typeface? = null,
    /** The colour resource of the header bar (its background). */
    @ColorRes val titleColor: Int? = null
) {

    constructor(@StringRes title: Int, @ColorRes titleColor: Int? = null) :
            this(titleResId = title, titleColor = titleColor)

    /** The text shown: a plural title reads in its plural form, since a section holds several items. */
    fun resolveTitle(ctx: Context): String =
        title
            ?: titleResId?.let(ctx::getString)
            ?: subtitleRes?.let { ctx.resources.getQuantityString(it, PLURAL_QUANTITY) }
            ?: ""

    fun toEntity(ctx: Context): Entity {
        val builder = SectionBuilder(ctx).setTitle(resolveTitle(ctx))
        if (typeface?.isBold == true) builder.setBold()
        titleColor?.let { builder.setBackgroundColorRes(it) }
        // A subtitle header is the quieter one: secondary text colour.
        if (headerType == TYPE_SUBTITLE) {
            builder.setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_secondary))
        }
        return builder.entity
    }

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_SUBTITLE = 2
        private const val PLURAL_QUANTITY = 2
    }
}
