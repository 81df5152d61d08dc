package app.paging

import app.action2.ActionFactory
import app.action.ActionHandler
import app.entity5.ActionObject
import app.entity5.ComponentGroup
import app.entity5.Query
import app.entity5.Screen
import app.entity5.Template
import app.screen.ScreenComponent
import app.tasks.Task
import navigation.stack.NavigationStack

// The screen-building DSL under the names the screen components use; each form (receiver call or
// Java-style call with the receiver first) builds the same thing as the builders in
// ComponentBuildersKt.

/** The action that leaves the current screen. */
fun createDefaultComponent(): ActionObject = homeScreenDefaultComponent()

/** The options of a plain back navigation: the back action. */
fun defaultBackOptions(): ActionObject = homeScreenDefaultComponent()

/** A "next" action to a new screen of the given type. */
fun actionNext(type: String, init: ActionObject.() -> Unit = {}): ActionObject = createNamedComponent(type, init)

/** The back action, run on the current screen when executed. */
internal fun actionBack(): Task = object : Task {
    override fun execute() {
        val activity = NavigationStack.currentScreen() ?: return
        ActionHandler.handleAction(activity, ActionFactory.backAction())
    }
}

/** The screen of the component, with the content template when it has none. */
fun ScreenComponent.screenComponent(init: Screen.() -> Unit): Screen = createComponentFromHost(init)

@JvmName("screenComponentOf")
fun screenComponent(component: ScreenComponent, init: Screen.() -> Unit): Screen = component.screenComponent(init)

fun setTemplateName(screen: Screen, value: String) = screen.setTemplateName(value)

/** The region named key, created when missing. */
fun Screen.region(key: String, init: ComponentGroup.() -> Unit): ComponentGroup = findOrCreateComponentRegion(key, init)

@JvmName("regionOf")
fun region(screen: Screen, key: String, init: ComponentGroup.() -> Unit): ComponentGroup = screen.region(key, init)

fun Template.addTemplateRegion(type: String): ComponentGroup = findOrCreateLayoutRegion(type)

/** Appends a new component of the given type to the region. */
fun ComponentGroup.viewComponent(type: String, init: Query.() -> Unit = {}): Query = addContainer(type, init)

@JvmName("viewComponentOf")
fun viewComponent(group: ComponentGroup, type: String, init: Query.() -> Unit = {}): Query = group.viewComponent(type, init)

fun ComponentGroup.addQuery(type: String): Query = addContainer(type)

fun ComponentGroup.addComponent(type: String): Query = addContainer(type)

fun ComponentGroup.component(type: String): Query = addContainer(type)

fun ComponentGroup.addDefaultContainer(type: String): Query = addContainer(type)

fun addComponentIn(group: ComponentGroup, type: String): Query = group.addContainer(type)

/** The first component of the given type in the region, appended when there is none. */
fun ComponentGroup.findOrCreateContainer(type: String): Query = findComponent(type) ?: addContainer(type)
