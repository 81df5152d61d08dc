/*
 * Renders a venue as a place row: the view model is built once from the row's entity,
 * createItemView inflates the row layout, and bindData writes the program badge, title and address
 * into the typed card binding after the base binding runs.
 */
package place.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.component.BaseComponent
import app.databinding.ThumbnailCardBinding
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.place2.Venue
import app.program2.ProgramBadges
import app.ui.holder2.BaseViewHolder
import app.view.ViewVisibility

class PlaceItemView(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * Computed once at construction, so bindData and equals both reuse the same snapshot of
     * program id, title and address.
     */
    private val viewModel = ListPlaceVm.fromPlace(Venue(entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, z: Boolean) {
        super.bindData(ctx, parentHolder, bundle, z)
        val binding = parentHolder.getTypedBinding<ThumbnailCardBinding>()
        val programId = viewModel.programId
        val iconView = binding.badge

        ProgramBadges.loadBadge(programId, iconView)
        binding.titleView.setText(viewModel.title)
        val addressView = binding.badgeLabel
        ViewVisibility.setTextOrHide(addressView, viewModel.address)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.item_place, parent, false)
    }

    /**
     * Two rows compare equal when their view models match field by field, whatever entity objects
     * they were built from.
     */
    override fun equals(other: Any?): Boolean {
        return (other is PlaceItemView) && (other.viewModel == this.viewModel)
    }
}
