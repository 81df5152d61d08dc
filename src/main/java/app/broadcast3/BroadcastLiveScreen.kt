/*
 * Sets up a full-screen live broadcast screen. The init block switches the template to
 * content_fullscreen, drops the topbar region and adds to the content region a broadcastLive query
 * that carries the screen's entity.
 */
package app.broadcast3

import app.entity5.EntityObject
import app.entity5.Query
import app.entity5.Screen
import app.paging.region
import app.paging.screenComponent
import app.paging.setTemplateName
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class BroadcastLiveScreen(obj: Screen, screen: ScreenActivity) :
  EntityScreenComponent(obj, screen) {

  init {
    screenComponent {
      setTemplateName("content_fullscreen")
      // With no template set, the safe call skips the removal.
      template?.removeRegion("topbar")
      region("content") {
        addComponent(createBroadcastModel(this@screenComponent.entity))
      }
    }
  }

  private fun createBroadcastModel(entity: EntityObject): Query {
    val query = Query()
    query.type = "broadcastLive"
    query.addEntity(entity)
    return query
  }
}
