/*
 * Connects a PlaceEntityHeader to the venue stored in a PlaceInteractor. showPlace stores the
 * venue first, and renderPlace draws it only while a view holder is bound, so a venue given before
 * bind still appears once bind runs.
 */
package place.header

import app.place2.Venue
import app.ui.list.BaseItemAdapter

class PlaceHeaderPresenter(private val interactor: PlaceInteractor) :
    BaseItemAdapter<PlaceEntityHeader>(PlaceEntityHeader.Factory) {
    companion object Factory {
        val FACTORY get() = this
        fun create(): PlaceHeaderPresenter = PlaceHeaderPresenter(PlaceInteractor())
    }

    override fun bind(view: PlaceEntityHeader) {
        super.bind(view)
        renderPlace()
    }

    fun showPlace(place: Venue) {
        interactor.place = place
        renderPlace()
    }

    private fun renderPlace() {
        viewHolder()?.bind(interactor.place)
    }

}
