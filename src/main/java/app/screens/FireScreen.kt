/*
 * Configures the fire screen on the "content" template. A topbar with the fire title and a
 * right-aligned icon leading to the default list action is added only while the fire state setting
 * is not disabled. The content region always gets one "fire" query limited to current events.
 */
package app.screens

import app.action2.ActionFactory
import app.database.repository.TemplateRepository
import app.entity5.ComponentGroup
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.res.StringResources
import app.screen.EntityScreenComponent
import app.settings.SettingsManager
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class FireScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {

    init {
        // Creates a new repository for this lookup and assigns the template it finds by name to
        // the screen.
        obj.template = TemplateRepository().findObjectByName("content")

        if (!SettingsManager.instance.isFireStateDisabled) {
            //Top Bar laden
            val topbar = ComponentGroup("topbar")
            val title = screen.getString(StringResources.fire_title)
            val tc = Query()
            tc.type = "topbar"
            tc.setValue("name", title)
            run {
                val e = Entity()
                e.setValue("imageName", "firecurrentevents")
                e.setValue("alignment", "right")
                e.location = ActionFactory.instance.defaultListAction()
                tc.addEntity(e)
            }
            topbar.addComponent(tc)
            obj.addRegion(topbar)
        }

        val content = ComponentGroup("content")
        val qc = Query()
        qc.type = "fire"
        qc.setValue("isCurrentEvents", true)
        content.addComponent(qc)
        obj.addRegion(content)
    }
}
