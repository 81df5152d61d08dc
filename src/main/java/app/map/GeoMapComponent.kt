/*
 * Shows place entities on an interactive map. The model flow pulls entities from the combined
 * generator and keeps only those that have both latitude and longitude. Once the base data chain
 * completes, GeoMapPlaceConverter turns them into Place objects for a GeoMapPresenter. The
 * presenter is created at construction with options read from the component object and a
 * MapCallbacks router, and each lifecycle override calls super and then forwards the same event to
 * it. Favorite-status changes from ScheduleEventBus reselect the affected place on the main
 * thread.
 */
package app.map

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.collection.GeneratedCollection
import app.component.BaseComponent
import config.ApiKeys
import app.entity.CombinedEntityGenerator
import app.entity.EntityGenerator
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.filter4.EntityFilter
import app.geomap.GeoMapOptions
import app.geomap.GeoMapPresenter
import app.launcher.ActivityLauncher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Completable
import app.schedule.ScheduleEventBus
import app.session.TagManager
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import entitylist.EntityListComponent

class GeoMapComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityListComponent(obj, parent) {

    /**
     * Created in a property initializer, so buildConfig and the MapCallbacks constructor run
     * during construction, after the superclass constructor has run; MapCallbacks reads
     * componentObject in its init.
     */
    private val controller = GeoMapPresenter.FACTORY.create(getCurrentActivity2(),
        buildConfig(), MapCallbacks(this))

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return controller.getOrCreateHolder(ctx, parent).root
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        controller.onCreate(savedState)
        // The subscription is registered with addToComposite, and its error callback hands
        // throwables to the component's error() through reportError.
        ScheduleEventBus.getOnEventFavoriteStatusChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onEventFavoriteChanged(this, it) },
                { reportError(this, it) }
            )
            .also { addToComposite(it) }
    }

    /**
     * The component counts as interactive only once the presenter reports that the map is ready.
     */
    override fun isInteractive(): Boolean {
        return controller.isMapReady()
    }

    override fun proceedDataFlowChain(entities: List<Entity>): Completable {
        // applyPlaces runs only after the base chain has completed, and it receives the same
        // entity list.
        return super.proceedDataFlowChain(entities).andThen {
            applyPlaces(entities, this)
        }
    }

    override fun createModelFlow(): GeneratedCollection {
        return GeneratedCollection.create(
            collectionComponent = this,
            generator = object : EntityGenerator {
                // This generator declares only the "place" content type.
                override fun getContentType(): TypeMatcher {
                    return SingleTypeMatcher("place")
                }

                // Delegates to the combined generator for this component and filters each list it
                // emits.
                override fun generate(params: Unit): Observable<List<Entity>> {
                    return CombinedEntityGenerator.create(this@GeoMapComponent).generate(params).map(::filterWithCoordinates)
                }

                fun filterWithCoordinates(data: List<Entity>): List<Entity> {
                    val result = ArrayList<Entity>()
                    for (i in data.indices) {
                        val element = data[i]
                        // An entity missing either parameter is dropped. For example, three places
                        // where one lacks longitude yield a two-element list, so every entity
                        // passed on has both coordinates.
                        if (element.hasParam("latitude") && element.hasParam("longitude")) {
                            result.add(element)
                        }
                    }
                    return result
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    override fun onPause() {
        super.onPause()
        controller.onPause()
    }

    override fun onStop() {
        super.onStop()
        controller.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.onDestroy()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        controller.onSaveInstanceState(savedInstanceState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        controller.onLowMemory()
    }

    /**
     * Only geoMapType comes from the global ApiKeys. Search, forced search, filter panel,
     * clustering, forcing Google Maps and the initial place id are read from the component object,
     * and every other flag is fixed to true.
     */
    private fun buildConfig(): GeoMapOptions {
        return GeoMapOptions(
            geoMapType = ApiKeys.instance.geoMapType,
            isSearchEnabled = componentObject.getBoolean("SEARCH_ENABLED"),
            isSearchForced = componentObject.getBoolean("SEARCH_FORCED"),
            isFilterEnabled = componentObject.getBoolean("showFilterPanel"),
            isClusteringEnabled = componentObject.getBoolean("isClusterEnabled"),
            forceToGoogleMap = componentObject.getBoolean("forceToGoogleMap"),
            initialPlaceId = componentObject.getInt("INITIAL_PLACE_ID"),
            placesSelectable = true,
            showSideButtons = true,
            isMapToolbarEnabled = true,
            isMyLocationButtonEnabled = true,
            isScrollGesturesEnabled = true,
            isZoomGesturesEnabled = true,
            isSelectable = true
        )
    }

    companion object {

        /**
         * Builds a Query of type "map" that writes the SEARCH_ENABLED, SEARCH_FORCED and
         * INITIAL_PLACE_ID keys buildConfig reads. The places are copied with toList, so later
         * changes to the caller's list do not reach the query. INITIAL_PLACE_ID is set only when
         * initialPlace is non-null.
         */
        fun create(
            initialPlace: Entity? = null,
            places: List<Entity> = ArrayList(),
            filters: List<EntityFilter> = ArrayList(),
            searchEnabled: Boolean = false,
            searchForced: Boolean = false
        ): Query {
            return Query()
                .also { it.type = "map" }
                .also { it.setEntities(places.toList()) }
                .also { it.setValue("SEARCH_ENABLED", searchEnabled) }
                .also { it.setValue("SEARCH_FORCED", searchForced) }
                .also { it.addFilters(filters) }
                .also { if (initialPlace != null) it.setValue("INITIAL_PLACE_ID", initialPlace.id) }
        }

        private fun reportError(component: GeoMapComponent, it: Throwable) {
            component.error(it)
        }

        /**
         * Reselects the first loaded entity that has an "event" relation to the changed event. It
         * passes true if any of that entity's related events is a favorite: a place with two
         * events, one of them a favorite, is selected with true. If no loaded entity relates to
         * the event, nothing happens.
         */
        private fun onEventFavoriteChanged(component: GeoMapComponent, event: Entity) {
            val parent = component.getModelFlow()
                .currentEntities()
                .find { it.hasRelation("event", event.id) }
            if (parent != null) {
                val favorites = parent.getRelatedByType("event").any { ActivityLauncher.isFavorite(it) }
                component.controller.selectPlace(parent.id, favorites)
            }
        }

        /**
         * Converts the entities with the shared TagManager instance, so each Place carries its tag
         * strings as filters, then passes the full list to setPlaces.
         */
        private fun applyPlaces(entities: List<Entity>, component: GeoMapComponent) {
            val tagManager = TagManager.instance
            val placeInfos = GeoMapPlaceConverter.buildPlaceInfos(tagManager, entities)
            component.controller.setPlaces(placeInfos)
        }
    }
}
