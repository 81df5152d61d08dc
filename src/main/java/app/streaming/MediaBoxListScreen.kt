/*
 * Builds a screen named from the media box list string, with a "content" region holding the
 * component registered as "fireMediaBoxList".
 */
package app.streaming

import app.entity5.Screen
import app.paging.addComponentIn
import app.paging.screenComponent
import app.paging.region
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class MediaBoxListScreen(
    obj: Screen,
    screen: ScreenActivity
) : EntityScreenComponent(obj, screen) {

    init {
        screenComponent(this) {
            setValue("name", screen.getString(StringResources.component_media_box_list))
            region(this, "content") {
                addComponentIn(this, "fireMediaBoxList")
            }
        }
    }
}
