/*
 * Assembles an event-choosing screen in code. Its topbar query is titled with the fire exclamation
 * text and carries one right-aligned icon entity that opens the default list action. The content
 * region holds a single "fire_next_event_choose" query, and the screen name is set to the fire
 * title.
 */
package app.screens

import app.action2.ActionFactory
import app.entity5.ComponentGroup
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class EventChooseScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {

    init {
        val topbar = ComponentGroup("topbar")
        val tc = Query()
        tc.type = "topbar"
        tc.setValue("name", screen.getString(StringResources.fire_exclamation))
        run {
            val e = Entity()
            e.setValue("imageName", "ic_choose_event")
            e.setValue("alignment", "right")
            e.location = ActionFactory.instance.defaultListAction()
            tc.addEntity(e)
        }
        topbar.addComponent(tc)
        obj.addRegion(topbar)

        val content = ComponentGroup("content")
        run {
            val qc = Query()
            qc.type = "fire_next_event_choose"
            content.addComponent(qc)
        }
        obj.addRegion(content)

        obj.setValue("name", screen.getString(StringResources.fire_title))
    }
}
