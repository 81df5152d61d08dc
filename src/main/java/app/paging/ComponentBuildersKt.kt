/*
 * Kotlin builder helpers for the screen model. Action objects come from ActionFactory, and Screen,
 * Template and Query objects are created and then configured by an init lambda. Named regions on
 * screens and templates are found or added through one shared lookup. Screens built from a host
 * fall back to the "content" template after init has run.
 */
package app.paging

import app.action2.ActionFactory
import app.action2.TemplateRegistry
import app.entity5.ActionObject
import app.entity5.ComponentGroup
import app.entity5.Query
import app.entity5.Screen
import app.entity5.Template
import app.screen.ScreenComponent
import sort.SortObject

fun homeScreenDefaultComponent() = ActionFactory.backAction()

fun createComponent(componentName: String, init: ActionObject.() -> Unit): ActionObject =
        ActionFactory.typeAction(componentName).apply(init)

fun createNamedComponent(componentName: String, init: ActionObject.() -> Unit = {}): ActionObject =
        ActionFactory.typedAction(componentName).apply(init)

/**
 * The empty init does not stop instantiateRegion from creating and adding the region when none
 * with this name exists.
 */
fun Screen.findComponentRegion(type: String): ComponentGroup =
        regions.instantiateRegion(type) {}

fun Screen.findOrCreateComponentRegion(type: String, init: ComponentGroup.() -> Unit): ComponentGroup =
        regions.instantiateRegion(type, init)

fun Template.findOrCreateLayoutRegion(type: String, init: ComponentGroup.() -> Unit = {}): ComponentGroup =
        regions.instantiateRegion(type, init)

/**
 * Returns the first group whose name equals type. Otherwise it creates ComponentGroup(type) and
 * appends it, so a second call with "header" returns the same group. When the list is null, the
 * new group is returned but stored nowhere. Init runs on the returned group on every call, whether
 * the group was found or new.
 */
fun MutableList<ComponentGroup>?.instantiateRegion(type: String, init: ComponentGroup.() -> Unit): ComponentGroup {
    val region: ComponentGroup? = this?.firstOrNull { it.name == type }

    return (region ?: ComponentGroup(type).also { this?.add(it) }).apply(init)
}

fun createContainer(type: String, init: Query.() -> Unit): Query =
        Query().apply {
            this.type = type
            init()
        }

/**
 * The cast throws ClassCastException when componentObject is not a Screen.
 */
fun ScreenComponent.createComponentFromHost(init: Screen.() -> Unit) =
        (componentObject as Screen).ensureTemplate(init)

fun createTypedComponent(type: String, init: Screen.() -> Unit) = Screen().apply {
    this.type = type
    init()
}

fun createScreen(init: Screen.() -> Unit) = createTypedComponent("screen", init)

fun createLayout(type: String, init: Template.() -> Unit) = Template(type).apply { init() }

/**
 * Init runs first, so a template it sets is kept; only a null or blank template name falls back to
 * "content".
 */
fun Screen.ensureTemplate(init: Screen.() -> Unit): Screen {
    init()
    if (template?.name.isNullOrBlank()) {
        template = TemplateRegistry.forName("content")
    }
    return this
}

fun Screen.setTemplateName(value: String) {
    template = TemplateRegistry.forName(value)
}

/**
 * Passes a one-element list to setComponents, unlike addContainer below, which calls addComponent.
 */
fun ComponentGroup.addWrappedContainer(type: String, init: Query.() -> Unit = {}) =
        createContainer(type, init).also { setComponents(listOf(it)) }

/**
 * Stores the sorter in geoFilter and returns the query so calls can be chained.
 */
fun Query.setSorter(sorter: SortObject): Query {
    geoFilter = sorter
    return this
}

fun ComponentGroup.addContainer(type: String, init: Query.() -> Unit = {}) =
        createContainer(type, init).also { addComponent(it) }
