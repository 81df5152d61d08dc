/*
 * Renders one exhibit row in a list. createItemView inflates the row and shows the favorite
 * checkbox only when FavoriteManager allows it. bindData fills the title, place and tag chips from
 * a view model that is built once, when the component is constructed, from the row's entity. That
 * view model also decides equality and hash, so two rows with equal exhibit data compare equal.
 */
package app.exhibit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import app.action2.ActionFactory
import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.event.list.EventTags
import app.favorites.FavoriteManager
import app.booking.ExhibitorInfo
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.ui.holder2.BaseViewHolder
import app.view.setTextAndVisibility
import app.view.setVisible

class ExhibitItemComponent(
    of: EntryObject<*, *>,
    parent: BaseComponent?
) : BaseListItem(of, parent) {

    override fun bindData(
        ctx: Context,
        parentHolder: BaseViewHolder,
        bundle: Bundle?,
        parentIsClickable: Boolean
    ) {
        super.bindData(ctx, parentHolder, bundle, parentIsClickable)
        // The favorite flag comes from the view model, so it is the bookmark state read at
        // construction, not a fresh lookup at bind time.
        setCheckedState(parentHolder, viewModel.favorite)

        // The cast assumes the holder was made for this row's layout; any other holder type throws
        // ClassCastException.
        val holder = parentHolder as ExhibitItemHolder

        val tags = viewModel.tags

        if (tags == null) {
            // Chips bound earlier to this holder are removed, so they do not stay visible on a row
            // without tags.
            holder.termsAndTracks.removeAllViews()
        } else {
            EventTags.bindTags(tags, holder.termsAndTracks)
        }

        holder.title.setTextAndVisibility(viewModel.name)

        // tags is null when the showCategoryOnExhibitionCell function is not allowed, so the chip
        // container is hidden in that case.
        holder.termsAndTracks.setVisible(tags != null)
        holder.place.setTextAndVisibility(viewModel.placeName)
    }

    override fun createAction(): ActionObject {
        getContext()
        return ActionFactory.templateAction(
            entity,
            getString(StringResources.exhibit_title),
            "content"
        )
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.component_exhibit_list_item,
            parent,
            false
        )

        val favoriteBtn = view.findViewById<CheckBox>(ResourceIds.favorite_btn)

        // The "exhibit" key is passed with this component. The layout must contain favorite_btn
        // for the lookup above to find it.
        favoriteBtn.setVisible(FavoriteManager.isFavoriteVisible(this, "exhibit"))

        return view
    }

    private val viewModel = ListExhibitVm.Factory.create(ExhibitorInfo(entity))

    /**
     * Entity and parent are ignored; only the derived view-model values are compared.
     */
    override fun equals(other: Any?): Boolean =
        other is ExhibitItemComponent && other.viewModel == viewModel

    override fun hashCode(): Int = viewModel.hashCode()
}
