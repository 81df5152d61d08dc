package app.organization

import app.entity5.Screen
import app.paging.region
import app.paging.screenComponent
import app.paging.viewComponent
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

/**
 * The screen of one organization: titled with its name, with one content region holding the "organization"
 * component bound to the screen's entity.
 */
class OrganizationScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {
    init {
        screenComponent {
            setValue("name", obj.entity.getString("name"))
            region("content") {
                viewComponent("organization") {
                    addEntity(obj.entity)
                }
            }
        }
    }
}
