/*
 * Handles DrawerLayout callbacks for the navigation drawer. It shifts the content frame with the
 * drawer, hides the keyboard on open, locks the drawer closed while an open drawer settles and
 * unlocks it on close. On open and close it calls hooks on the menu component, and on close it
 * also dispatches a saasMenuMode event through AppState.
 */
package navigation

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.component.BaseComponent
import app.instance.ui.ContentFrameDrawerListener
import app.session.ActivityNavigator
import app.state.AppState
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import events2.EventFactory

class NavigationDrawerListener constructor(
        private val menuComponent: BaseComponent,
        private val controller: NavigationDrawerController,
        contentFrame: View,
        private val drawer: DrawerLayout,
        private val screen: ScreenActivity) : ContentFrameDrawerListener(
        contentFrame) {

    /**
     * Keeps its own reference, because the constructor parameter passed to the superclass is not a
     * property here.
     */
    private val contentFrame: View = contentFrame

    override fun onDrawerOpened(drawerView: View) {
        keyboard.KeyboardUtils.hideKeyboard(screen)
        menuComponent.onDestroy()
    }

    override fun onDrawerClosed(drawerView: View) {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        menuComponent.onStop()
        AppState.dispatchEvent(EventFactory.saasMenuMode())
    }

    override fun onDrawerStateChanged(newState: Int) {
        // Fires only when an already open drawer starts settling; the lock is lifted in
        // onDrawerClosed.
        if (controller.isDrawerOpen() && newState == DrawerLayout.STATE_SETTLING) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Moves the content by the drawer's visible width; for example, a 300 px drawer at offset
        // 0.5 shifts the content 150 px, and at offset 1 it shifts 300 px.
        val moveFactor = drawerView.width * slideOffset
        contentFrame.translationX = moveFactor
    }
}
