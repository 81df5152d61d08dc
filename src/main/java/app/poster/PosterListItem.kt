/*
 * List row for a poster. The view model is built once from the entity when the item is
 * constructed. Each bind loads the preview image with Glide and sets the title. Equality and hash
 * code rest only on the view model, so two items with the same title and preview URL count as
 * equal.
 */
package app.poster

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.booking.Article
import app.component.BaseComponent
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import com.bumptech.glide.Glide

class PosterListItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {
    private val viewModel = PosterListViewModel.fromPoster(Article(entity))

    override fun bindData(
        context: Context,
        parentHolder: BaseViewHolder,
        animationPayload: Bundle?,
        isFirstBind: Boolean
    ) {

        super.bindData(context, parentHolder, animationPayload, isFirstBind)

        // The cast assumes the holder was made for this item's layout; any other holder type
        // throws ClassCastException.
        val holder = parentHolder as PosterViewHolder
        Glide
            .with(context)
            .load(viewModel.previewUrl)
            .into(holder.icon)
        holder.title.text = viewModel.title
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(
            LayoutIds.component_poster_list_item,
            parent,
            false
        )
    }

    override fun equals(other: Any?): Boolean {
        return (other as? PosterListItem)?.viewModel == viewModel
    }

    override fun hashCode(): Int {
        return viewModel.hashCode()
    }
}
