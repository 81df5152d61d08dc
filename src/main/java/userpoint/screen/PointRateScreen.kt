/*
 * Sets up a screen entirely in its constructor. It gets the content template, a title from string
 * resources, and a content region with one query of type pointUserAdd that carries the screen's
 * own entity.
 */
package userpoint.screen

import app.action2.TemplateRegistry
import app.entity5.ComponentGroup
import app.entity5.Entity
import app.entity5.Query
import app.entity5.Screen
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class PointRateScreen(screen5: Screen,
                      screen: ScreenActivity) : EntityScreenComponent(screen5, screen) {

    init {
        screen5.template = TemplateRegistry.forName("content")
        screen5.setValue("name", screen.getString(StringResources.component_user_point_add_rate_user))
        screen5.addRegion(ComponentGroup("content").apply {
            addComponent(buildEntity(screen5.entity))
        })
    }

    private fun buildEntity(entity: Entity) = Query().apply {
        type = "pointUserAdd"
        this.entity = entity
    }
}
