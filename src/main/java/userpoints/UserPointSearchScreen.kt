/*
 * Sets up a screen with the "content" template and one "content" region. That region holds a
 * single query of type "pointUserSearch", which describes the user-point search component.
 */
package userpoints

import app.action2.TemplateRegistry
import app.entity5.ComponentGroup
import app.entity5.Query
import app.entity5.Screen
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class UserPointSearchScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {
    init {
        // The template is set before the region is added, and the region name matches the template
        // name.
        obj.template = TemplateRegistry.forName("content")
        val group = ComponentGroup("content")
        group.addComponent(createSearchModel())
        obj.addRegion(group)
    }

    private fun createSearchModel(): Query {
        val model = Query()
        model.setType("pointUserSearch")
        return model
    }
}
