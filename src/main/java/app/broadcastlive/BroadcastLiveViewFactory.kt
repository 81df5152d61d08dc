package app.broadcastlive

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.eventstate.CurrentEventState
import io.reactivex.disposables.CompositeDisposable

/**
 * Builds the card shown under a live broadcast for the event running in the hall, and the
 * presenter that fills it. The presenter's subscriptions go to the fragment's disposables.
 */
class BroadcastLiveViewFactory(
    private val state: CurrentEventState,
    private val disposables: CompositeDisposable
) {
    fun getState(): CurrentEventState = state

    fun createView(ctx: Context, parent: ViewGroup?): View =
        LayoutInflater.from(ctx).inflate(R.layout.view_broadcast_live_event, parent, false)

    fun createPresenter(view: View): BroadcastLivePresenter = BroadcastLivePresenter(view, disposables)
}
