/*
 * Builds a catalog screen on the "content" template with a single "catalog" container bound to the
 * screen's entity. The region is cleared first, so that container is the only component in it.
 */
package app.screens

import app.entity5.Screen
import app.paging.addContainer
import app.paging.createComponentFromHost
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class CatalogScreen(obj: Screen, screen: ScreenActivity): EntityScreenComponent(obj, screen) {

    init {
        createComponentFromHost {
            setTemplateName("content")
            findOrCreateComponentRegion("content") {
                components.clear()

                addContainer("catalog") {
                    entity = obj.entity
                }
            }
        }
    }

    override fun shouldAttachContent(): Boolean {
        return false
    }
}
