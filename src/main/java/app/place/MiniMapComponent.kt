/*
 * Shows the given venues on a small embedded map, with a button that opens all of them on a full
 * map. Instances come only from create, which sets the venue list and map presenter before any
 * view is built. Binding hooks the place-selected callback and displays the venues. Tapping a
 * marker launches the selected-place action with the full list.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.action2.ActionFactory
import app.databinding.FabBinding
import app.geomap.GeoMapPresenter
import geo.Place as GeoMapPlace
import geomapmodule.GeoMapView as MapController
import app.launch.launch
import app.map.GeoMapPlaceConverter
import app.place2.Venue
import app.res.LayoutIds
import app.session.TagManager
import app.view.setVisible

class MiniMapComponent protected constructor(parentComponent: app.component.ViewComponent) : BaseSection(parentComponent) {
    private lateinit var places: List<Venue>
    private lateinit var presenter: GeoMapPresenter
    private lateinit var binding: FabBinding


    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val b =
            DataBindingUtil.inflate<FabBinding>(inflater, LayoutIds.partial_geo_map_mini2, parent, false)!!

        binding = b
        b.viewModel = this
        root = b.root

        val view  = b.searchBtn
        // Hidden for zero or one venue; two or more venues show it.
        view.setVisible(places.size > 1)


        // The presenter supplies the map holder, and its root is added into this section's
        // container.
        val containerHolder = presenter.getOrCreateHolder(ctx, b.container)
        b.container.addView(containerHolder.root)

        return root

    }

    override fun hasContent(): Boolean = places.isNotEmpty()


    override fun onBindView(v: View) {
        super.onBindView(v)
        val mapController: MapController = presenter.geoMapModule.map
        // Reassigned on every bind, so the map holds only the latest callback.
        mapController.onPlaceSelected = ::onPlaceClick


        val placeInfos = GeoMapPlaceConverter.buildPlaceInfos(TagManager.instance, places.map { it.entity })

        presenter.geoMapModule.display(placeInfos)

    }


    private fun onPlaceClick(place: GeoMapPlace) {

        // first throws if no venue has the tapped place's id, so the map must only show places
        // built from this same list.
        val selected = places.first { it.id == place.id }
        launch(
            ActionFactory.selectedPlaceAction(selected.entity, places.map { it.entity }),
            parentComponent
        )
    }


    fun showAllOnMap() {

        launch(
            ActionFactory.placesMapAction(places.map { it.entity }),
            parentComponent
        )

    }

    companion object {
        /** The map section of the given venues, shown through the given map presenter. */
        fun create(parent: app.component.ViewComponent, places: List<Venue>, presenter: GeoMapPresenter) =
            MiniMapComponent(parent).also {
                it.places = places
                it.presenter = presenter
            }
    }
}
