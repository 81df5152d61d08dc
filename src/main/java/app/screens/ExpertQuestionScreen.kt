/*
 * Builds the screen for sending a question to an expert on the full-screen content template. It
 * holds a "question" container bound to the screen's entity and a topbar titled from string
 * resources.
 */
package app.screens

import android.content.Context
import app.action2.ScreenBuilder
import app.entity5.ComponentGroup
import app.entity5.Screen
import app.paging.addContainer
import app.paging.createComponentFromHost
import app.paging.findOrCreateComponentRegion
import app.paging.setTemplateName
import app.res.StringResources
import app.screen.EntityScreenComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class ExpertQuestionScreen(obj: Screen, screen: ScreenActivity): EntityScreenComponent(obj, screen) {
    init {
        createComponentFromHost {
            setTemplateName("content_fullscreen")
            findOrCreateComponentRegion("content") {
                // Adds to the content region without clearing it, so any components already there
                // remain.
                addContainer("question") {
                    entity = obj.entity
                }
            }

            addTopbar(screen, regions)
        }
    }

    override fun shouldAttachContent(): Boolean {
        return false
    }

    private fun addTopbar(context: Context, components: MutableCollection<ComponentGroup>) {
        val topbar = ComponentGroup("topbar")

        ScreenBuilder.createTopbar(screenComponent).apply {
            setValue("name", context.resources.getString(StringResources.send_question_to_expert))
            topbar.addComponent(this)
        }

        // Appends the topbar group to the collection passed in, which here is the host's regions.
        components += topbar
    }

    companion object
}
