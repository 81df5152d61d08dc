/*
 * Builds a group of child components from a region description and forwards lifecycle, event and
 * push calls to them. The factory turns each child description into a component. When a list with
 * layoutOrientation 1 is found, the children before it become its headers, those after it its
 * footers, and the group keeps only that list; otherwise it keeps every child.
 * dispatchToComponents then routes each call either to the list alone or to each child in order.
 * createView likewise returns the list's view, or stacks the children vertically and wraps them in
 * a scroll view when all of them are interactive.
 */
package app.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.agenda.ListComponent
import app.api2.DeviceEventListener
import app.attach.Event
import app.entity5.Entity
import app.entity5.Query
import app.entity5.getBoolean
import app.push2.PushMessage
import app.screen.ScreenComponent
import app.sectioning.SectioningScrollCallbacks
import app.ui.extensions.addViews
import app.ui.scroll.ObservableScrollView
import app.widget.factory.CompositeComponentFactory

/**
 * When listObject is non-null, the factory has already cleared components, so the two are never
 * both populated.
 */
public class ComponentGroup(
    parent: ScreenComponent,
    val regionObject: app.entity5.ComponentGroup,
    val listObject: ListComponent?,
    val components: List<ViewComponent>
) : BaseComponent(Query(), parent), DeviceEventListener {
    companion object Factory {
        public fun create(regionObj: app.entity5.ComponentGroup, parent: ScreenComponent): ComponentGroup {
            val components = ArrayList<ViewComponent>()
            val beforeListComponents = ArrayList<ViewComponent>()
            val afterListComponents = ArrayList<ViewComponent>()
            var listComponent: ListComponent? = null
            for (obj in regionObj.components) {
                val component = CompositeComponentFactory.create(obj, parent)
                // Only a list component with layoutOrientation 1 becomes the group's list; any
                // other list is filed as a header or footer like a plain child.
                if ((component is ListComponent) && component.layoutOrientation == 1) {
                    // list with vertical orientation
                    listComponent = component
                } else {
                    // Once a qualifying list has been seen, every later child is collected as a
                    // footer.
                    if (listComponent != null) {
                        // got vertical orientation list before
                        afterListComponents.add(component)
                    } else {
                        beforeListComponents.add(component)
                    }
                }
                // Each child, including the list, is added here; the list branch below clears the
                // whole collection.
                components.add(component)
            }

            // Example: children A, L (orientation 1), B give headers [A], footers [B], an empty
            // components list and listObject L.
            listComponent?.let {
                // list component found
                it.addHeaderComponents(beforeListComponents);
                it.addFooterComponents(afterListComponents);
                // clear components list since we have list handling the lower level components
                components.clear();
            }

            return ComponentGroup(parent, regionObj, listComponent, components);
        }
    }

    /**
     * The scroll view fills its viewport and has a transparent background; its callbacks receive
     * this group, the context's hash and the scroll view itself.
     */
    private fun createScrollView(context: Context): ObservableScrollView {
        val scrollView = ObservableScrollView(context)
        scrollView.isFillViewport = true
        scrollView.setScrollViewCallbacks(SectioningScrollCallbacks(this, context.hashCode(), scrollView))
        scrollView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        scrollView.setBackgroundColor(Color.TRANSPARENT)
        return scrollView
    }

    private fun dispatchToComponents(action: (BaseComponent) -> Unit) {
        // The let block returns Unit, so the elvis branch runs only when listObject is null; with
        // a list, the children it holds as headers and footers are reached only through the list.
        listObject?.let { action(it) } ?: components.forEach { action(it) }
    }

    /**
     * Answers from the region description rather than from the built components.
     */
    public fun hasComponentType(componentType: String) = regionObject.hasComponent(componentType)

    /**
     * With a list present, components is empty, so this returns null.
     */
    public fun findComponent(componentName: String): BaseComponent? = components.firstOrNull { it.hasType(componentName) }

    /**
     * Without a list, the group is empty only when every component is empty, and a group with no
     * components is not empty. The result of super.isEmpty() is discarded; it runs only when the
     * group is not empty.
     */
    public override fun isEmpty(): Boolean = (listObject?.isEmpty() ?: (components.isNotEmpty() && components.all { it.isEmpty() })).also { empty ->
        if (!empty) {
            super.isEmpty()
        }
    }

    public override fun handlePushNotification(pushController: PushMessage): Boolean {
        // The list is asked before the children.
        val listHandled: Boolean = listObject?.handlePushNotification(pushController) ?: false
        val componentsHandled: List<Boolean> = components.map { it.handlePushNotification(pushController) }
        // map asks every child before any result is checked, so each child sees the push even when
        // an earlier one handled it.
        return componentsHandled.any { it } || listHandled
    }

    override fun onEvent2(eventObject: Event) {
        // Unlike onEvent, this event goes to the root rather than down to the children.
        dispatchEventToRoot(eventObject)
    }

    /**
     * The superclass method is not called; only the list or the children receive the result.
     */
    @SuppressLint("MissingSuperCall")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callingPackage: String?) {
        dispatchToComponents { it.onActivityResult(requestCode, resultCode, data, callingPackage) }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dispatchToComponents { it.onConfigurationChanged(newConfig) }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatchToComponents { it.onCreate(savedInstanceState) }
    }

    public override fun onEntitiesPicked(entities: List<Entity>) {
        dispatchToComponents { component ->
            if (component.componentObject.getBoolean("useDataFromContent"))
                component.onEntitiesPicked(entities)
        }
    }

    public override fun onResume() {
        super.onResume()
        dispatchToComponents { it.onResume() }
    }

    public override fun onEvent(eventObject: Event) {
        dispatchToComponents { it.onEvent(eventObject) }
    }

    public override fun onPause() {
        super.onPause()
        dispatchToComponents { it.onPause() }
    }

    public override fun onStop() {
        super.onStop()
        dispatchToComponents { it.onStop() }
    }

    public override fun onModeChanged(isEyeWearMode: Boolean, newConfig: Configuration) {
        super.onModeChanged(isEyeWearMode, newConfig)
        dispatchToComponents { it.onModeChanged(isEyeWearMode, newConfig) }
    }

    public override fun onDestroy() {
        super.onDestroy()
        dispatchToComponents { it.onDestroy() }
    }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        dispatchToComponents { it.onSaveInstanceState(savedInstanceState) }
    }

    public override fun createView(context: Context, parent: ViewGroup?): View {
        // The list supplies its own view and is never wrapped in a scroll view.
        listObject?.let { return it.getOrCreateView(context, parent) }

        // With no children, all() returns true, so an empty layout is still wrapped in a scroll
        // view.
        val shouldScroll = components.all { it.isInteractive() }

        var view: View = LinearLayout(context).also {
            it.orientation = LinearLayout.VERTICAL
            it.setBackgroundColor(Color.TRANSPARENT)
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = LinearLayout.LayoutParams(width, height)

            val views = components.map { component -> component.getOrCreateView(context, it) }
            it.addViews(views)
            // A single child in a region named "content" is stretched to fill the layout in both
            // directions.
            if (views.size == 1 && regionObject.getName() == "content") {
                val lp = views[0].layoutParams
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        if (shouldScroll) {
            // The layout becomes the scroll view's only child, and the scroll view is what gets
            // returned.
            view = createScrollView(context).also {
                it.addView(view)
            }
        }

        return view
    }

    public override fun onStart() {
        super.onStart()
        dispatchToComponents { it.onStart() }
    }

    public override fun onLowMemory() {
        super.onLowMemory()
        dispatchToComponents { it.onLowMemory() }
    }

    public override fun onViewReady(view: View) {
        super.onViewReady(view)
        // With a list, it is told its view is ready, falling back to its view holder's item view
        // when it has no view; otherwise each child renders its view.
        listObject?.onViewReady(listObject.view ?: listObject.viewHolder.itemView) ?: components.forEach { it.renderView() }
    }


    override fun toString(): String {
        // The group's string form is that of its region description.
        return regionObject.toString();
    }

}
