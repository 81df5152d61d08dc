/*
 * Builds the user screen, titled from string resources, on the "content" template. The content
 * region is emptied and then holds only a "user" container bound to the screen's entity.
 */
package app.screens

import app.entity5.Screen
import app.paging.addContainer
import app.paging.createComponentFromHost
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class UserScreen(obj: Screen, screen: ScreenActivity): EntityScreenComponent(obj, screen) {

    init {
        createComponentFromHost {
            putValue("name", screen.getString(StringResources.component_user_entity_title_user))
            setTemplateName("content")
            findOrCreateComponentRegion("content") {
                // Because the region is cleared first, running this block again never leaves
                // earlier components beside the user container.
                components.clear()

                addContainer("user") {
                    entity = obj.entity
                }
            }
        }
    }

    override fun shouldAttachContent(): Boolean {
        return false
    }
}
