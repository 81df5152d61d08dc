/*
 * Keeps an editable list of places, starting from a copy of the given ones, and shows it through a
 * PlacePickerView. createView must run before onBindView, because it sets the lateinit view.
 * onBindView then wires the add and row-removal callbacks and draws the list. A pick replaces the
 * whole list, while a removal drops one place; after either change the listener is told and every
 * row is redrawn.
 */
package app.placepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.component.ViewComponent
import app.entity5.Query
import app.list.PickerListComponent
import app.place.BaseSection
import app.place2.Place
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PlacePickerComponent(
    parentComponent: ViewComponent,

    initialPlaces: List<Place>,

    private val availablePlaces: List<Place>?,

    private val pickSingle: Boolean,

    private val placesChangeListener: (List<Place>) -> Unit
) : BaseSection(parentComponent) {
    private val places: MutableList<Place> = initialPlaces.toMutableList()
    private lateinit var view: PlacePickerView

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        view = PlacePickerView.inflate(ctx, parent)
        root = view.itemView

        return root
    }

    override fun onBindView(v: View) {
        super.onBindView(v)

        view.onAddClick = ::onAddClick
        // Unknown ids are ignored, and with duplicate ids only the first match is removed.
        view.onPlaceClick = { id -> places.firstOrNull { it.id == id }?.let(::removePlace) }

        renderPlaces()
    }

    fun onAddClick() {
        // With no availablePlaces a generic place entity picker opens; otherwise the picker's
        // query is filled with only the available entities.
        val toPick = if (availablePlaces == null) {
            PickerListComponent.createEntityPicker("", pickSingle, "place", true, "next")
        } else {
            PickerListComponent.createPicker(
                "", pickSingle, PickedPlacesCallback(
                    availablePlaces
                ), true, "next"
            )
        }

        // The current entities go to the picker. Results are mapped back to Place and delivered on
        // the main thread, errors are only logged, and the subscription joins the composite.
        val disposable = parentComponent.goPick(toPick, places.map(Place::entity).toMutableList())
            .map { it.map(::Place) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onPlacesPick, Timber::e)

        addToComposite(disposable)
    }

    private fun onPlacesPick(places: List<Place>) {
        this.places.clear()
        this.places += places

        // This passes the picked list, whereas removePlace passes the component's own mutable
        // list.
        placesChangeListener(places)

        renderPlaces()
    }

    private fun removePlace(place: Place) {
        places -= place

        placesChangeListener(places)

        renderPlaces()
    }

    private fun renderPlaces() {
        val items = places.map { PlacePickItemVm(it.id, it.title) }

        view.showPlaces(items, pickSingle)
    }

    private class PickedPlacesCallback(private val available: List<Place>) : (Query) -> Unit {
        override fun invoke(query: Query) {
            query.setEntities(available.map(Place::entity))
        }
    }
}
