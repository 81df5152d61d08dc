/*
 * Reads the screen mode from the app factory; setting a mode has no effect.
 */
package screen

import app.core.AppRoot
import screen.ScreenModeStore.ScreenMode

class AppScreenModeStore : ScreenModeStore {
	override fun getScreenMode() = AppRoot.factory.getBroadcastScreenMode()
	override fun setScreenMode(screenMode: ScreenMode) {}
}
