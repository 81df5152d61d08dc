/*
 * Hosts a ViewComponent inside a fragment and forwards the fragment's lifecycle, events, saved
 * state and activity results to it. The component either arrives directly through create or wrap,
 * or is rebuilt in onCreate from a Query. createFromQuery stores that Query in FilterRegistry
 * under an argument key, which ScreenComponentResolver.findComponent reads back. If neither path
 * yields a component, every forward does nothing and onCreateView returns null, so the fragment
 * shows nothing.
 */
package app.screen2

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attach.Event
import app.component.ViewComponent
import app.entity5.Query
import app.ui.base2.BaseFragment
import app.widget.factory.CompositeComponentFactory
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import search2.FilterRegistry

/**
 * To operate screen component from fragment level
 */
class ScreenFragment : BaseFragment() {

    /**
     * Set before onCreate by the companion factory; when null, onCreate tries to resolve one from
     * the arguments.
     */
    private var component: ViewComponent? = null

    fun setComponent(component: ViewComponent?) {
        this.component = component
    }

    private fun createComponent(compObj: Query): ViewComponent {
        // The host's current component is passed along only when the host is a ScreenActivity;
        // otherwise null is passed.
        return CompositeComponentFactory.create(compObj, (activity as? ScreenActivity)?.currentComponent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (component == null) {
            val compObj = ScreenComponentResolver.findComponent(this)

            //try to find component via generated id

            if (compObj != null) {
                // The registry entry must be a Query, otherwise this cast throws.
                component = createComponent(compObj as Query)
                component!!.onCreate(savedInstanceState)
            }
        } else {
            component!!.onCreate(savedInstanceState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return component?.getOrCreateView(requireContext(), container)
    }

    override fun onResume() {
        super.onResume()
        component?.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        component?.onStart()
    }

    override fun onStop() {
        super.onStop()
        component?.onStop()
    }

    override fun onPause() {
        super.onPause()
        component?.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        component?.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The component renders only once its view exists, after onCreateView.
        component?.renderView()
    }

    override fun onDestroy() {
        super.onDestroy()
        component?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        component?.onSaveInstanceState(outState)
        // With no component there is nothing to save. The id saved is the key that
        // ScreenComponentResolver.restoreComponent reads back as STATE_COMPONENT_GENERATED_ID.
        component?.let { outState.putInt("STATE_COMPONENT_GENERATED_ID", it.componentObject.generatedId) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        component?.onConfigurationChanged(newConfig)
    }

    /**
     * Forwards given event to component
     */
    override fun dispatchEvent(event: Event) {
        component?.onEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The finishedComponent extra, when present, is passed as the fourth argument; without
        // data it is null.
        component?.onActivityResult(requestCode, resultCode, data, data?.getStringExtra("finishedComponent"))
    }

    override fun toString(): String {
        return super.toString()
    }

    companion object SectionContentFactory {

        // The same factory under the names the callers use
        val factory get() = this
        fun factory(query: Query): ScreenFragment = createFromQuery(query)
        fun create(query: Query): ScreenFragment = createFromQuery(query)
        fun createFragment(query: Query): ScreenFragment = createFromQuery(query)
        fun wrap(viewComponent: ViewComponent): ScreenFragment = create(viewComponent)

        /**
         * Creates content for a section from given component
         */
        fun create(viewComponent: ViewComponent): ScreenFragment = ScreenFragment().apply {
            // A component passed this way is not written to the arguments. A fragment the system
            // recreates therefore has no id to resolve and stays empty.
            setComponent(viewComponent)
        }

        /**
         * if you update this you may need to update [ScreenComponentResolver.findComponent]
         */
        fun createFromQuery(query: Query): ScreenFragment {
            // The hash code serves as the registry key, so queries with equal hash codes share one
            // key.
            val registryKey = query.hashCode()
            FilterRegistry.putFilter(registryKey, query)
            return ScreenFragment().apply {
                arguments = Bundle()
                // Stored under the view-component key, which findComponent checks after the
                // screen-component key.
                arguments!!.putInt("EXTRA_VIEW_COMPONENT_OBJECT_GENERATED_ID", registryKey)
            }
        }

    }

}
