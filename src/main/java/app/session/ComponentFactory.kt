/*
 * Builds list items for Query objects and finds one stored screen. createComponent first asks the
 * registry imported as ItemFactoryRegistry for a type-specific factory and falls back to a new
 * FullComponentFactory. createUserComponent picks an item class from the query's type, and
 * findScreen runs a Realm query through EntityStore.
 */
package app.session

import accessfilter.EntityStore
import app.component.BaseComponent
import app.component.factory.FullComponentFactory
import app.entity5.Query
import app.entity5.Screen
import app.event.list.BaseListItem
import app.event.list.DefaultListItem
import app.model2.Site
import app.user.list.UserListItem
import app.events2.FieldJoiner
import app.action2.ComponentFactory as ItemFactoryRegistry

object ComponentFactory {

    private fun createDefaultComponent(componentObject: Query, parentComponent: BaseComponent?): BaseListItem {
        return FullComponentFactory().createComponent(componentObject, parentComponent)
    }

    @JvmStatic
    fun findScreen(): Screen? {
        // Matches a Site whose type is "screen" and whose joined regions, viewComponents, type
        // path equals "fire_conspect". Only the first match is wrapped in a Screen, and null is
        // returned when none exists.
        return EntityStore.executeInRealm { realm ->
            val site =
                realm.where(Site::class.java).equalTo("type", "screen")
                    .equalTo(
                        FieldJoiner.join(
                            "regions",
                            "viewComponents",
                            "type"
                        ), "fire_conspect"
                    ).findFirst()
            site?.let { Screen(it) }
        }
    }

    fun createComponent(componentObject: Query, parentComponent: BaseComponent?): BaseListItem {
        val screenItemFactory = ItemFactoryRegistry.wrap(componentObject)
        // A null from wrap sends the query to the default factory instead.
        return screenItemFactory?.createViewHolder(componentObject, parentComponent)
            ?: createDefaultComponent(componentObject, parentComponent)
    }

    fun createUserComponent(componentObject: Query, parentComponent: BaseComponent): BaseListItem {
        val componentType = componentObject.type
        // Only the exact type "user" gets a UserListItem; any other value gets a DefaultListItem.
        return if (componentType == "user") {
            UserListItem(componentObject, parentComponent)
        } else {
            DefaultListItem(componentObject, parentComponent)
        }
    }
}
