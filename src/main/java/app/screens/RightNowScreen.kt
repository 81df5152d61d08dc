/*
 * Sets up the right-now screen on the "content" template. It has one region holding a "list" query
 * marked isCurrentEvents true, and the screen is named from string resources.
 */
package app.screens

import app.database.repository.TemplateRepository
import app.entity5.ComponentGroup
import app.entity5.Query
import app.entity5.Screen
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class RightNowScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {

    init {
        obj.template = TemplateRepository().findObjectByName("content")

        val q = Query()
        // The group is registered under "content", not as a topbar.
        val topbar = ComponentGroup("content")
        q.type = "list"
        q.setValue("isCurrentEvents", true)
        topbar.addComponent(q)
        obj.addRegion(topbar)

        obj.setValue("name", screen.getString(StringResources.right_now))
    }
}
