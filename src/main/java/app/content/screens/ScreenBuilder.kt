/*
 * Builds a screen whose "content" region holds one "web" view component and hands it whichever of
 * the screen object's "link" and "url" params exist.
 */
package app.content.screens

import app.entity5.Screen
import app.paging.region
import app.paging.screenComponent
import app.paging.viewComponent
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class ScreenBuilder(obj: Screen, screen: ScreenActivity): EntityScreenComponent(obj, screen) {
    init {
        screenComponent {
            region("content") {
                viewComponent("web") {

                    // Missing params are dropped by mapNotNull, so zero, one or both get added,
                    // "link" first.
                    listOf("link", "url")
                        .mapNotNull { elementName -> obj.findParam(elementName) }
                        .forEach(::addParam)
                }
            }
        }
    }
}
