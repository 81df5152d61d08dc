/*
 * Declares the instance list screen's layout. It selects the "content" template and puts a single
 * container named "instance_list" into the "content" region.
 */
package app.instance.ui

import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import app.paging.addContainer as component
import app.paging.findOrCreateComponentRegion as region
import app.paging.createComponentFromHost as screenComponent
import app.paging.setTemplateName
import app.entity5.ComponentGroup
import app.entity5.Screen
import app.screen.EntityScreenComponent

class InstanceListScreen(obj: Screen, screen: ScreenActivity) :
    EntityScreenComponent(obj, screen) {

    init {
        // Passes the content definition to screenComponent as a function object instead of
        // building views here.
        screenComponent(ScreenContentInit)
    }

    private object ScreenContentInit : Function1<Screen, Unit> {
        override fun invoke(screen: Screen) {
            defineContent(screen)
        }

        /**
         * Runs inside screen.apply, so the aliased setTemplateName and region calls act on the
         * Screen that is passed in. The template is named before the region is filled.
         */
        private fun defineContent(screen: Screen) {
            screen.apply {
                setTemplateName("content")
                region(
                    "content",
                    InstanceListRegion
                )
            }
        }

        private object InstanceListRegion : Function1<ComponentGroup, Unit> {
            override fun invoke(region: ComponentGroup) {
                defineRegion(region)
            }

            /**
             * This region gets exactly one container, keyed "instance_list".
             */
            private fun defineRegion(region: ComponentGroup) {
                region.apply {
                    component(
                        "instance_list"
                    )
                }
            }

        }
    }
}
