package place.header

import app.place2.Venue
import app.ui.list.BaseItemAdapter

class PlaceHeaderPresenter(private val interactor: PlaceInteractor) :
    BaseItemAdapter<PlaceEntityHeader>(PlaceEntityHeader.Factory) {
    companion object Factory {
        fun create(): PlaceHeaderPresenter = PlaceHeaderPresenter(PlaceInteractor())
    }

    /**
     * Re-renders the stored venue, so a view attached after showPlace still shows it.
     */
    override fun bindView(view: PlaceEntityHeader) {
        super.bindView(view)
        renderPlace()
    }

    fun showPlace(place: Venue) {
        interactor.place = place
        renderPlace()
    }

    private fun renderPlace() {
        // Does nothing while no view is attached; the venue waits for bindView.
        currentView()?.bind(interactor.place)
    }

}
