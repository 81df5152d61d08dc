/*
 * Replaces the screen's regions with a single "content" region that holds one privateOffice_EDIT
 * view, which gets the component's params and the screen object's entity.
 */
package app.profile5

import app.entity5.Screen
import app.paging.region
import app.paging.screenComponent
import app.paging.setTemplateName
import app.paging.viewComponent
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class PrivateOfficeItem(
    obj: Screen, screen: ScreenActivity
) : EntityScreenComponent(obj, screen) {

    init {
        // Rebuilds the layout as a single "content" region holding the edit view
        screenComponent {
            regions.clear()
            setTemplateName(this, "content")
            region(this, "content") {
                viewComponent(this, "privateOffice_EDIT") {
                    // The label selects the outer component's params; a bare params here would
                    // refer to the view's own list.
                    params.addAll(this@screenComponent.params)
                    entity = obj.entity
                }
            }
        }
    }
}
