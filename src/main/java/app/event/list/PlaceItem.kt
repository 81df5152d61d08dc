/*
 * List card for a place, showing an icon chosen by the place type and the place title.
 * createAction can redirect a tap to the icon action that PlaceIcons returns for the place. It
 * does so only when the item has an ExhibitComponent or ChannelWorkshopPart child and the matching
 * force flag in SettingsManager is on; otherwise it uses the base action.
 */
package app.event.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.channel.ui.ChannelWorkshopPart
import app.component.BaseComponent
import app.databinding.CardImageBinding2
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.paging.inflater
import app.place2.PlaceIcons
import app.place2.Venue
import app.res.AppResources
import app.res.LayoutIds
import app.settings.SettingsManager
import app.ui.holder2.BaseViewHolder
import com.bumptech.glide.Glide
import exhibit.ExhibitComponent

class PlaceItem(co: EntryObject<*, *>, p: BaseComponent?) : BaseListItem(co, p) {

    private val placeHelper = Venue(entry)

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, isFirstTime: Boolean) {
        super.bindData(ctx, parentHolder, bundle, isFirstTime)
        // The cast expects a CardImageBinding2 holder; any other binding type throws
        // ClassCastException.
        val binding = parentHolder.typedBinding as CardImageBinding2
        Glide.with(ctx)
                .load(menuRes(placeHelper))
                .into(binding.image)
        binding.mCaptionView.text = placeHelper.title
    }

    override fun createAction(): ActionObject? {
        val settings = SettingsManager.instance
        return when {
            // Branches are checked in order, and each needs both the child class and its flag. For
            // example, a place with only a ChannelWorkshopPart child and forceToPartnerOnPlace on
            // skips this branch and takes the next one. A null result from iconFor falls back to
            // the base action.
            hasChildOfClass(ExhibitComponent::class.java) && settings.forceToExhibitOnPlace -> PlaceIcons.instance.iconFor(placeHelper) ?: super.createAction()
            // An item with both kinds of child and both flags on never reaches this branch,
            // because the exhibit branch matches first.
            hasChildOfClass(ChannelWorkshopPart::class.java) && settings.forceToPartnerOnPlace -> PlaceIcons.instance.iconFor(placeHelper) ?: super.createAction()
            else -> super.createAction()
        }
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return context.inflater.inflate(LayoutIds.component_place_short, parent, false)
    }

    // Picks the icon by the kind of place: outdoor map, floor plan or room.
    private fun menuRes(place: Venue): Int {
        // Any place type not listed here falls to the outdoor map icon, the same icon used for
        // BUILDING and LOCALITY.
        return when (place.placeType) {
            Venue.PlaceType.BUILDING, Venue.PlaceType.LOCALITY -> AppResources.map_menu
            Venue.PlaceType.FLOOR -> AppResources.indoor_menu
            Venue.PlaceType.ROOM -> AppResources.indoor_menu2
            else -> AppResources.map_menu
        }
    }
}
