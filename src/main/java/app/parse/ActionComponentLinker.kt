package app.parse

import app.events2.RealmIdGenerator
import io.realm.Realm
import app.model2.Region
import app.model2.SceneHolder
import app.model2.Site

/**
 * Attaches each parsed action to the site of its component. A bare scene component
 * is wrapped into a new "screen" site with a single "content" region.
 */
internal object ActionComponentLinker {

    fun linkComponents(realm: Realm, actionParser: ActionParser, componentParser: ComponentParser) {
        val actionList = actionParser.getActions()
        val componentsById = componentParser.componentsById
        actionList.forEach {
            val component = componentsById[it.getIntOrZero("componentId")]
            // An action whose component is missing, or is neither kind, is left without an owner.
            if (component is Site) {
                it.owner = component
            } else if (component is SceneHolder) {
                // A new site is built on every iteration. Two actions pointing at the same scene
                // component get two separate sites.
                val page = Site()
                page.updateTypeId(RealmIdGenerator.nextId(realm, Site::class.java))
                page.name = "screen"
                val region = Region()
                region.assignTypeId(RealmIdGenerator.nextId(realm, Region::class.java))
                region.assignName("content")
                region.addComponent(component)
                page.addRegion(region)
                // The site is inserted only after its region and component are attached.
                page.insert(realm)
                it.owner = page
            }
        }
    }
}
