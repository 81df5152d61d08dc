package app.broadcastlive

import android.view.View
import android.widget.TextView
import app.R
import app.currentevents.CurrentEventVm
import app.entity5.Entity
import io.reactivex.disposables.CompositeDisposable

/**
 * Shows the event running in the hall: its name, and the place and the speaker when the event
 * has them (their lines are hidden otherwise).
 */
class BroadcastLivePresenter(view: View, val disposables: CompositeDisposable) {
    private val title: TextView = view.findViewById(R.id.event_title)
    private val place: TextView = view.findViewById(R.id.event_place)
    private val user: TextView = view.findViewById(R.id.event_user)

    fun setEvent(event: CurrentEventVm) {
        title.text = event.event.getString("name")
        showName(place, event.place)
        showName(user, event.user)
    }

    private fun showName(view: TextView, entity: Entity?) {
        val name = entity?.getString("name").orEmpty()
        view.text = name
        view.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
    }
}
