/*
 * Builds RecyclerView divider decorations for lists and picks the drawable by entity type.
 * createForList takes the type from the list's type matcher and passes it to createForEntityType,
 * which calls one of the builders below.
 */
package app.listing

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ListComponent
import app.res.AppResources
import app.type.match.SingleTypeMatcher
import app.ui.widget.DividerItemDecoration

object DividerFactory {

    fun createDefaultDivider(ctx: Context): RecyclerView.ItemDecoration {
        val divider = DividerItemDecoration(ctx, 1)
        divider.setDivider(ContextCompat.getDrawable(ctx, AppResources.divider_channel_list))
        return divider
    }


    fun createForList(ctx: Context, list: ListComponent): RecyclerView.ItemDecoration? {
        val matcher = list.typeMatcher
        // A list with any other kind of matcher gets no divider, only null.
        return if (matcher is SingleTypeMatcher) return createForEntityType(ctx, list, matcher.type) else null
    }


    fun createForEntityType(ctx: Context, list: ListComponent, entityType: String): RecyclerView.ItemDecoration? {
        // Type strings are matched exactly and case-sensitively, so "leader" falls through to
        // null. Channel and group share the default divider.
        return when (entityType) {
            "news" -> createNewsDivider(ctx, list)
            "channel" -> createDefaultDivider(ctx)
            "group" -> createDefaultDivider(ctx)
            "points" -> createPaddedDivider(ctx)
            "LEADER" -> createDarkPaddedDivider(ctx)
            else -> null
        }
    }

    fun createNewsDivider(ctx: Context, list: ListComponent): RecyclerView.ItemDecoration {
        val divider = DividerItemDecoration(ctx,
                1, list.listViewFlow)
        divider.setDivider(ContextCompat.getDrawable(ctx,
                AppResources.divider_news_list))
        return divider
    }


    fun createPaddedDivider(ctx: Context): RecyclerView.ItemDecoration {
        val divider = DividerItemDecoration(ctx, 1)
        divider.setDivider(ContextCompat.getDrawable(ctx, AppResources.divider_dark_left_padding_16dp))
        return divider
    }


    /**
     * Produces the same decoration as createPaddedDivider, with the same drawable.
     */
    fun createDarkPaddedDivider(ctx: Context): RecyclerView.ItemDecoration {
        val divider = DividerItemDecoration(ctx, 1)
        divider.setDivider(ContextCompat.getDrawable(ctx, AppResources.divider_dark_left_padding_16dp))
        return divider
    }
}
