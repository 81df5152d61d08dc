/*
 * Creates exhibit components for screen and list parents and an empty screen for screen
 * activities. Its companion builds click listeners that open a related place's visit action or the
 * entity's web link, and returns null when there is nothing to open.
 */
package ui.itemfactory

import android.app.Activity
import android.view.View
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.entity5.Screen
import app.event.list.BaseListItem
import app.exhibit.ExhibitItemComponent
import app.json.ShareHelper
import app.screen.EntityScreenComponent
import app.screens.EmptyScreen
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import exhibit.ExhibitComponent
import app.launcher.ActivityLauncher

class EntityItemFactory(source: EntryObject<*, *>) : ScreenItemFactory(source) {

    override fun createItem(obj: EntryObject<*, *>, parent: BaseComponent?): EntityComponent {
        return ExhibitComponent(obj, parent)
    }

    override fun createViewHolder(obj: Query, parent: BaseComponent?): BaseListItem {
        return ExhibitItemComponent(obj, parent)
    }

    override fun createListItem(obj: Screen, screen: ScreenActivity): EntityScreenComponent {
        return EmptyScreen(obj, screen)
    }

    companion object ClickListeners {

        private fun openPlaceDetails(entity: Entity, component: BaseComponent, view: View) {
            ActivityLauncher.launch(ActionFactory.placeVisitAction(entity), component)
        }

        private fun openLink(activity: Activity, link: String, view: View) {
            ShareHelper.openWebLink(activity, link)
        }

        fun placeClickListener(c: BaseComponent, entity: Entity): View.OnClickListener? {
            // Takes the first related place that either has an image itself or has coordinates
            // while its parent has an image; a place with coordinates but no image and no imaged
            // parent is skipped.
            val locationRef = entity.getRelatedByType("place").firstOrNull {
                (it.parent?.hasParam("image") == true && it.hasParam("coordinates")) || it.hasParam("image")
            }

            // No matching place gives a null listener instead of one that does nothing.
            return locationRef?.let { place ->
                View.OnClickListener { view -> openPlaceDetails(place, c, view) }
            }
        }

        fun linkClickListener(activity: Activity, entity: Entity): View.OnClickListener? {
            val link = entity.getString("link")
            // A blank or whitespace-only link produces no listener at all.
            return if (link.isNotBlank()) {
                View.OnClickListener { view -> openLink(activity, link, view) }
            } else null
        }
    }
}
