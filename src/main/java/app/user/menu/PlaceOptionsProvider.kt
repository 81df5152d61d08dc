/*
 * Builds the place screen menu into a mutable list in a fixed order: share, map, room, floor and
 * route. Share and route depend on SettingsManager flags. The map, room and floor items are added
 * only when PlaceIcons returns a non-null action for the Venue. Each of those lambdas captures the
 * action computed at build time and launches it with the PlaceEntityScreen passed at construction.
 */
package app.user.menu

import app.component.BaseComponent
import app.entity5.Entity
import app.launcher.ActivityLauncher
import app.options.menu.OptionItem
import app.place.entity.PlaceEntityScreen
import app.place2.PlaceIcons
import app.place2.Venue
import app.res.AppResources
import app.res.ResourceIds
import app.res.StringResources
import app.settings.SettingsManager

class PlaceOptionsProvider(private val component: PlaceEntityScreen) :
    BaseOptionsProvider<Venue?>() {

    override fun getOptions(baseComponent: BaseComponent, entity: Entity): List<OptionItem> {
        return buildOptions(baseComponent, Venue(entity))
    }

    fun buildOptions(baseComponent: BaseComponent, entityWrapper: Venue): List<OptionItem> {
        val options: MutableList<OptionItem> = ArrayList()
        if (isShareEnabled) {
            options.add(
                OptionItem(
                    ResourceIds.option_place_share,
                    AppResources.ic_share_standart,
                    baseComponent.getString2(StringResources.share),
                    this.component::share)
            )
        }
        // A null result from PlaceIcons means no map item; the same pattern applies to the room
        // and floor checks below.
        val mapAction = PlaceIcons.iconFromLatLng(entityWrapper)
        if (mapAction != null) {
            options.add(
                OptionItem(
                    ResourceIds.option_place_map,
                    AppResources.ic_google_map_marker_stroked,
                    baseComponent.getString2(StringResources.place_option_to_map),
                    { ActivityLauncher.launch(mapAction, this.component) })
            )
        }
        val roomAction = PlaceIcons.iconFromImage(entityWrapper)
        if (roomAction != null) {
            options.add(
                OptionItem(
                    ResourceIds.option_place_indoor2,
                    AppResources.indoor_menu2,
                    baseComponent.getString2(StringResources.place_option_on_room),
                    { ActivityLauncher.launch(roomAction, this.component) })
            )
        }
        val floorAction = PlaceIcons.iconFromPlaceRef(entityWrapper)
        if (floorAction != null) {
            options.add(
                OptionItem(
                    ResourceIds.option_place_indoor,
                    AppResources.indoor_menu,
                    baseComponent.getString2(StringResources.place_option_on_floor),
                    { ActivityLauncher.launch(floorAction, this.component) })
            )
        }
        // Route needs both the setting and full coordinates. For example, a latitude with a null
        // longitude yields no route item.
        if (isRouteEnabled && hasCoordinates(entityWrapper)) {
            options.add(
                OptionItem(
                    ResourceIds.option_place_route,
                    AppResources.ic_route,
                    baseComponent.getString2(StringResources.component_place_entity_make_route),
                    this.component::showRoute)
            )
        }
        return options
    }

    /**
     * Only null is tested, so a coordinate of 0.0 still counts as present.
     */
    private fun hasCoordinates(placeWrapper: Venue): Boolean {
        return placeWrapper.latitude != null && placeWrapper.longitude != null
    }

    /**
     * The getter reads SettingsManager on every access, so each build sees the current value.
     */
    private val isRouteEnabled: Boolean
        get() = SettingsManager.getInstance().isShowRouteOnPlaceScreen2

    private val isShareEnabled: Boolean
        get() = SettingsManager.getInstance().isShowShareOnPlaceScreenEnabled2
}
