/*
 * Sets up the top bar's single navigation ImageView as a menu, close or back button, or hides it,
 * and can make a separate layout clickable to trim the navigation stack. bindNavigationButton
 * combines the NavigationIcons checks with the parent component's "addCloseButton" flag, and the
 * first matching case wins. Each setup method sets the icon, the click listener and visibility
 * together. Back and close clicks both go through onBack.
 */
package app.topbar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.entity5.getBoolean
import app.res.AppResources
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import navigation.stack.NavigationStack

class NavigationButtonBinder(
    val screen: ScreenActivity,
    private val parent: TopBarComponent
) {
    fun bindNavigationButton(navigationButton: ImageView) {
        // parentComponent must be set before binding, because the `!!` throws NullPointerException
        // otherwise.
        val constants = parent.parentComponent!!.componentObject
        val shouldAddMenuButton = NavigationIcons.shouldShowMenuButton(screen)
        val shouldAddBackButton = NavigationIcons.shouldShowBackButton(screen)
        val shouldAddCloseButton = constants.getBoolean("addCloseButton")
        // Case order gives menu priority over close, and close over back; for example, a screen
        // with a previous component and "addCloseButton" set shows the close icon.
        when {
            shouldAddMenuButton -> {
                setupMenuButton(navigationButton)
            }
            shouldAddCloseButton -> setupCloseButton(navigationButton)
            shouldAddBackButton -> {
                setupBackButton(navigationButton)
            }
            else -> hideButton(navigationButton)
        }
    }

    private fun setupMenuButton(view: ImageView) {
        view.setImageResource(AppResources.menu_icon)
        view.setOnClickListener(::onMenuClicked)
        view.visibility = View.VISIBLE
    }

    private fun setupBackButton(view: ImageView) {
        view.setImageResource(AppResources.ic_act_back)
        view.setOnClickListener(::onBackClicked)
        view.visibility = View.VISIBLE
    }

    private fun setupCloseButton(view: ImageView) {
        view.setImageResource(AppResources.ic_close_white_24dp)
        view.setOnClickListener(::onCloseClicked)
        view.visibility = View.VISIBLE
    }

    /**
     * Only ever shows and wires the layout; when the catalog check is false, the layout's
     * visibility and listener are left as they were.
     */
    fun bindLayout(navigationButton: LinearLayout) {
        val shouldAddCatalogButton = NavigationIcons.shouldShowCatalogButton(screen)
        if (shouldAddCatalogButton) setupLayoutClick(navigationButton)
    }

    private fun setupLayoutClick(layout: LinearLayout) {
        layout.setOnClickListener(::onLayoutClicked)
        layout.visibility = View.VISIBLE
    }

    private fun hideButton(view: ImageView) {
        view.setImageDrawable(null)
        view.visibility = View.GONE
    }

    private fun onMenuClicked(view: View) {
        // When hamburgerController is null, the click does nothing.
        screen.hamburgerController?.setDrawerOpen(true)
    }

    private fun onBackClicked(view: View) {
        onBack()
    }

    private fun onCloseClicked(view: View) {
        onBack()
    }

    private fun onLayoutClicked(view: View) {
        NavigationStack.trimLines()
    }

    /**
     * screen.onBackPressed runs only when NavigationStack.findLine returns a line for this screen;
     * otherwise back and close clicks are ignored.
     */
    private fun onBack() {
        val previousComponent = NavigationStack.findLine(screen)
        if (previousComponent != null) screen.onBackPressed()

    }
}
