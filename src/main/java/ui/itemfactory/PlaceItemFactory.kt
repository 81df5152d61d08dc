/*
 * Maps each parent kind to a place component: an entity detail view under screen components and
 * grouped lists, a place list row under list components, and a catalog screen when created for a
 * screen activity.
 */
package ui.itemfactory

import app.component.BaseComponent
import app.component.EntityComponent
import app.component.EntityDetailComponent
import app.entity5.EntryObject
import app.entity5.Query
import app.entity5.Screen
import app.event.list.BaseListItem
import app.screen.EntityScreenComponent
import app.screens.CatalogScreen
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import places.PlaceListItem

class PlaceItemFactory(source: EntryObject<*, *>): ScreenItemFactory(source) {

    override fun createItem(obj: EntryObject<*, *>, parent: BaseComponent?): EntityComponent {
        return EntityDetailComponent(obj, parent)
    }

    override fun createViewHolder(obj: Query, parent: BaseComponent?): BaseListItem {
        return PlaceListItem(obj, parent)
    }

    override fun createListItem(obj: Screen, screen: ScreenActivity): EntityScreenComponent {
        return CatalogScreen(obj, screen)
    }

}
