/*
 * Declares a screen titled with the channel-create string, with a content region that holds the
 * CHANNEL_CREATE component.
 */
package app.channel4

import app.entity5.Screen
import app.paging.component
import app.paging.region
import app.paging.screenComponent
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class ChannelCreateScreen(obj: Screen, screen: ScreenActivity) :
    EntityScreenComponent(obj, screen) {

    init {
        screenComponent {
            // The "name" entry carries the localized title read from the screen's resources.
            put(
                 "name",
                screen.getString(StringResources.component_channel_create_title)
            )
            region("content") {
                component("CHANNEL_CREATE")
            }
        }
    }
}
