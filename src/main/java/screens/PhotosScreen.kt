/*
 * Builds an entity screen whose "content" region holds one PHOTOS_SLIDER container. The container
 * takes its entities and starting position from the screen's own PHOTOS_SLIDER component.
 * shouldAttachContent returns false for this screen.
 */
package screens

import app.entity5.Screen
import app.paging.addContainer
import app.paging.createComponentFromHost
import app.paging.findOrCreateComponentRegion
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class PhotosScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {
    override fun shouldAttachContent(): Boolean = false

    init {
        createComponentFromHost {
            findOrCreateComponentRegion("content") {
                addContainer("PHOTOS_SLIDER") {
                    val query = obj.findComponentOfType("PHOTOS_SLIDER")
                    // When the screen has no such component, the slider gets an empty entity list
                    // and position 0.
                    val position = query?.getInt("position") ?: 0
                    setEntities(query?.getEntitiesRaw() ?: arrayListOf())
                    putValue("position", position)
                }
            }
        }
    }
}
