/*
 * Sets up a screen that uses the content_fullscreen template and adds one content region holding a
 * query of type pointUserSearchByQr. All of this happens in the constructor, so the screen object
 * is fully populated as soon as this component exists.
 */
package app.qrscan

import app.action2.TemplateRegistry
import app.entity5.ComponentGroup
import app.entity5.Query
import app.entity5.Screen
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

public class PointUserSearchScreen(obj: Screen, screen: ScreenActivity) : EntityScreenComponent(obj, screen) {

    init {
        obj.template = TemplateRegistry.forName("content_fullscreen")
        val contentGroup = ComponentGroup("content")
        contentGroup.addComponent(createSearchBarModel())
        obj.addRegion(contentGroup)
    }

    private fun createSearchBarModel(): Query {
        val m = Query();
        m.type = "pointUserSearchByQr"
        return m
    }
}
