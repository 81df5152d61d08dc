/*
 * Sets up the "my contacts" screen on the given Screen during construction. It forces the
 * "content" template, sets the name from a string resource, and adds one "content" region. That
 * region holds a single query of type "pointUserContactsList".
 */
package contacts

import app.action2.TemplateRegistry
import app.entity5.ComponentGroup
import app.entity5.Query
import app.entity5.Screen
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class MyContactsScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {

    init {
        obj.template = TemplateRegistry.forName("content")
        obj.setValue("name", screen.getString(StringResources.component_user_contacts_list_my_contacts))

        val cgroup = ComponentGroup("content")

        cgroup.addComponent(buildPointsList())

        obj.addRegion(cgroup)
    }

    private fun buildPointsList(): Query {
        val list = Query()
        list.setType("pointUserContactsList")
        return list
    }
}
