/*
 * A screen component for an entity. In its constructor it declares a "content" template whose
 * "content" region holds one "organization" container bound to the screen object's entity. It also
 * answers false to shouldAttachContent.
 */
package app.channel.ui

import app.entity5.Screen
import app.paging.addContainer
import app.paging.createComponentFromHost
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class ChannelWorkshopScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {
init {
    createComponentFromHost {
        setTemplateName("content")
        findOrCreateComponentRegion("content") {
            addContainer("organization") {
                entity = obj.entity
            }
        }
    }
}

    override fun shouldAttachContent(): Boolean = false

}
