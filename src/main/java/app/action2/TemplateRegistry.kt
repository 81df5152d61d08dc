/*
 * Builds layout templates from a name. Each template is a layout holding an ordered set of named
 * regions, and a screen's components are placed into those regions.
 */
package app.action2

import app.entity5.Template
import app.paging.addTemplateRegion
import app.paging.createLayout

object TemplateRegistry {


    /**
     * A null or unknown name falls back to the plain content layout. Every call builds a new
     * Template rather than reusing a shared one.
     */
    @JvmStatic
    fun forName(name: String?): Template = when (name) {
        "hamburger_menu" -> hamburgerMenuTemplate()
        "content_fullscreen" -> fullscreenContentTemplate()
        "header_content" -> headerContentTemplate()
        "content_date" -> dateContentTemplate()
        "content" -> contentTemplate()
        else -> contentTemplate()
    }

    private fun contentTemplate() = createLayout("content") {
        addTemplateRegion("content")
        addTemplateRegion("topbar")
    }

    /**
     * Same as content but with a "date" region first, which is the slot for the date changer
     * component.
     */
    private fun dateContentTemplate() = createLayout("content_date") {
        addTemplateRegion("date")
        addTemplateRegion("content")
        addTemplateRegion("topbar")
    }

    private fun fullscreenContentTemplate() = createLayout("content_fullscreen") {
        addTemplateRegion("content")
        addTemplateRegion("topbar")
    }

    /**
     * The menu layout has no topbar region, so topbar components have nowhere to go in it.
     */
    private fun hamburgerMenuTemplate() = createLayout("hamburger_menu") {
        addTemplateRegion("image")
        addTemplateRegion("content")
    }

    private fun headerContentTemplate() = createLayout("header_content") {
        addTemplateRegion("header")
        addTemplateRegion("content")
    }
}
