/*
 * Builds a screen named from obj's "name" value, with a "content" region holding a "comments" view
 * component for the same entity. It also returns false from shouldAttachContent.
 */
package app.comments

import app.entity5.Screen
import app.paging.region
import app.paging.screenComponent
import app.paging.viewComponent
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class CommentsScreenComponent(
    obj: Screen,
    screen: ScreenActivity
) : EntityScreenComponent(obj, screen) {

    init {
        screenComponent {
            setValue("name", obj.getString("name"))
            region("content") {

                viewComponent("comments") {
                    entity = obj.entity
                }
            }
        }
    }

    override fun shouldAttachContent(): Boolean {
        return false
    }
}
