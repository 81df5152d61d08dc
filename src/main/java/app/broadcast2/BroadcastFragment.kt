/*
 * Hosts the broadcast screen as a ViewComponent and hands its view and lifecycle to a
 * BroadcastActivityRouter built from the component's broadcast and event ids. Each lifecycle hook
 * forwards to the router: create restores its state, start starts it, it pauses before the
 * component pauses, and resume resets its subscriptions. ParamsFactory builds the Query that names
 * this component type and carries the ids read back here.
 */
package app.broadcast2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.EntryObject
import app.entity5.Query

class BroadcastFragment(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    /**
     * Built while the component is constructed, so both ids are read from the component object
     * before any lifecycle hook runs.
     */
    private val navigator = BroadcastActivityRouter(
        activity = getCurrentActivity(),
        eventId = getEventId(),
        broadcastId = getBroadcastId()
    )

    private fun getBroadcastId(): Int = componentObject.getInt("PARAM_BROADCAST_ID")

    private fun getEventId(): Int = componentObject.getInt("PARAM_EVENT_ID")

    override fun hasLiveFragment(): Boolean = navigator.hasLiveFragment()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val fragmentManager = getCurrentActivity().supportFragmentManager
        // Passes the new configuration to every fragment that the activity's fragment manager
        // holds at that moment.
        for (fragment in fragmentManager.fragments) {
            fragment.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator.restoreState(savedInstanceState)
    }

    // The router's commands reach the broadcast's container while the screen is started.
    override fun onStart() {
        super.onStart()
        navigator.onStart()
    }

    override fun onPause() {
        navigator.onPause()
        super.onPause()
    }

    override fun onResume() = run {
        super.onResume()

        navigator.resetSubscriptions()
    }

    override fun onModeChanged(isRestore: Boolean, newConfig: Configuration) {
        super.onModeChanged(isRestore, newConfig)
        navigator.onConfigurationChanged(isRestore, newConfig)
    }

    // onDestroy is this hierarchy's resume hook (ScreenActivity.onResume calls it): the navigator
    // and keep-screen-on that onPause removed come back here.
    override fun onDestroy() {
        super.onDestroy()
        navigator.onResume()
        navigator.resetSubscriptions()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View = navigator.createView(ctx, parent)

    override fun onViewReady(v: View): Unit = run {
        super.onViewReady(v)
        navigator.bindView(v)
        // The top bar is hidden once the router's view is bound, which leaves the screen to the
        // broadcast.
        rootComponent.getTopBar()?.setVisible(false)
    }
    companion object {
        val factory = ParamsFactory()
        fun create(broadcastId: Int, eventId: Int? = null) = factory.create(broadcastId, eventId)
    }

    class ParamsFactory {
        fun create(broadcastId: Int, eventId: Int? = null): Query =
            Query().apply {
                putValue("PARAM_BROADCAST_ID", broadcastId)
                // The event id is optional; with null, no PARAM_EVENT_ID entry is written.
                eventId?.let {
                    putValue("PARAM_EVENT_ID", it)
                }
                setType("BROADCAST_COMPONENT")
            }
    }
}
