/*
 * Opens a screen in a ScreenActivity with the back-button flag set and request code 0, the same
 * steps as ScreenNavigatorDefaults.launchWithBackButton. Close-button launches use the shared
 * helper.
 */
package app.navigation2

import android.app.Activity
import app.entity5.Screen
import app.navigation2.ScreenNavigator.ScreenNavigatorDefaults
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

class DefaultBackNavigator : ScreenNavigator {

  override fun launchWithCloseButton(
      currentActivity: Activity,
      screen: Screen,
      closeBackButton: Boolean
  ) = ScreenNavigatorDefaults.launchWithCloseButton(this, currentActivity, screen, closeBackButton)

  override fun launchScreen(screen: Screen, currentActivity: Activity) {

    // The flag goes onto the screen before createIntent reads the screen.
    screen.setValue("addBackButton", true)
    ScreenActivity.createIntent(currentActivity, screen)
        .let { intent ->
          currentActivity.startActivityForResult(intent, 0)
        }
  }
}
