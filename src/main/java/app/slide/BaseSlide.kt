/*
 * Abstract slide component hosted by a PagerComponent that gives subclasses a top-bar setup hook
 * and logs each lifecycle step after the parent handles it. toString labels the log lines with the
 * entity's type and id.
 */
package app.slide

import app.component.EntityComponent
import app.entity5.EntryObject
import logging.Logger
import app.slider.PagerComponent
import app.topbar.TopBarComponent

abstract class BaseSlide(obj: EntryObject<*, *>, parent: PagerComponent) :
        EntityComponent(obj, parent) {

    open fun applyTopBar() {
        // The hook runs only when the root component has a top bar; otherwise nothing happens.
        getRootComponent().topBar?.let { setupTopBar(it) }
    }

    open fun setupTopBar(topBar: TopBarComponent) {
    }

    override fun onResume() {
        super.onResume()
        Logger.d("%s onResume", toString())
    }

    override fun onPause() {
        super.onPause()
        Logger.d("%s onPause", toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("%s onDestroy", toString())
    }

    override fun toString() = "Slide type=${entity.type} id=${entity.id}"
}
