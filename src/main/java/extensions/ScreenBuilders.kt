package extensions

import app.entity5.ComponentGroup
import app.entity5.Query
import app.entity5.Screen
import app.paging.addContainer
import app.paging.createComponentFromHost
import app.paging.findOrCreateComponentRegion
import app.screen.ScreenComponent

/**
 * Builders for screens that a component defines in code: the screen of the host component, its
 * regions and the components in them. Each runs init on what it finds or creates.
 */
fun screenComponent(host: ScreenComponent, init: Screen.() -> Unit): Screen =
    host.createComponentFromHost(init)

fun region(screen: Screen, name: String, init: ComponentGroup.() -> Unit = {}): ComponentGroup =
    screen.findOrCreateComponentRegion(name, init)

/**
 * The region stays on the screen with no components, so nothing is shown there.
 */
fun emptyRegion(screen: Screen, name: String): ComponentGroup =
    region(screen, name) { setComponents(emptyList()) }

fun viewComponent(region: ComponentGroup, type: String, init: Query.() -> Unit = {}): Query =
    region.addContainer(type, init)
