/*
 * Shows one broadcast as a list row. The entity is wrapped in a Broadcast and turned into a
 * ListTranslationVm once, when the item is built. bindData then copies that snapshot into a
 * TranslationViewHolder and loads the logo and background through Glide. Equality and hashing
 * follow the view model, so rows with identical display data compare equal.
 */
package app.translation.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.Broadcast
import com.bumptech.glide.Glide
import app.component.BaseComponent
import app.entity5.EntryObject
import app.ui.holder2.BaseViewHolder
import app.event.list.BaseListItem
import app.res.AppResources
import app.res.LayoutIds
import app.json.ViewBindings.ColorBindings as ViewTints
import app.view.ViewUtils
import app.ui.widget.RefreshSpinner

class TranslationItem(
    obj: EntryObject<*, *>,
    parent: BaseComponent?,
) : BaseListItem(obj, parent) {

    /**
     * Built with the current activity at construction. bindData never rebuilds it, so later
     * changes to the entity are not shown.
     */
    private val viewModel = ListTranslationVm.create(
        Broadcast(entity),
        ctx = currentActivity,
    )

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater
            .from(context)
            .inflate(LayoutIds.item_translation, parent, false)
    }

    override fun bindData(
        ctx: Context,
        parentHolder: BaseViewHolder,
        state: Bundle?,
        partial: Boolean,
    ) {
        super.bindData(ctx, parentHolder, state, partial)
        // The holder must be a TranslationViewHolder, or this cast throws.
        val holder = parentHolder as TranslationViewHolder

        holder.title.text = viewModel.title
        ViewUtils.setTextOrHide(holder.schedule, viewModel.schedule)
        ViewUtils.setTextOrHide(holder.status, viewModel.status)
        holder.status.setTextColor(viewModel.statusTextColor)
        holder.status.backgroundTintList = viewModel.statusBgColor

        if (viewModel.logoUrl != null) {
            // Clears the white tint that a recycled row may keep from the fallback icon branch.
            holder.logo.imageTintList = null
            Glide
                .with(ctx)
                .load(viewModel.logoUrl)
                .into(holder.logo)
        } else {
            Glide
                .with(ctx)
                .load(AppResources.ic_act_list_item_play)
                .into(holder.logo)
            // The fallback play icon is tinted white.
            holder.logo.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }

        // Shows a spinner while loading and plain black if loading fails.
        Glide
            .with(ctx)
            .load(viewModel.backgroundUrl)
            .placeholder(RefreshSpinner(ctx))
            .error(ColorDrawable(Color.BLACK))
            .into(holder.preview)
    }

    override fun equals(other: Any?) =
        other is TranslationItem && other.viewModel == viewModel

    override fun hashCode() = viewModel.hashCode()
}
