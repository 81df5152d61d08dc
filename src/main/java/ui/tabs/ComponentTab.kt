/*
 * A tab holding an id, a title and either a fixed fragment or a creator. getFragment returns the
 * fixed fragment if there is one, otherwise creates a new one on every call, and throws if the tab
 * has neither.
 */
package ui.tabs

import app.screen2.ScreenFragment

data class ComponentTab(
    private val id: Int = 0,
    private val title: String = "",
    private val fragment: ScreenFragment? = null,
    private val fragmentCreator: (() -> ScreenFragment)? = null,
) {
    fun getFragment() = fragment
        ?: fragmentCreator?.invoke()
        ?: throw RuntimeException()

    fun peekFragment(): ScreenFragment? = fragment

    fun getId() = id

    fun getTitle() = title
}
