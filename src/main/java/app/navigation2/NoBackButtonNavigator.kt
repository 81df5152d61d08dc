/*
 * Works like CloseButtonNavigator, except that its close-button launch never asks for the close
 * button.
 */
package app.navigation2

import android.app.Activity
import app.entity5.Screen
import app.navigation2.ScreenNavigator.ScreenNavigatorDefaults

class NoBackButtonNavigator : ScreenNavigator {

  override fun launchWithCloseButton(
      currentActivity: Activity,
      screen: Screen,
      closeBackButton: Boolean
  ) = ScreenNavigatorDefaults.launchWithCloseButton(this, currentActivity, screen, closeBackButton = false)

  override fun launchScreen(screen: Screen, currentActivity: Activity) {
    ScreenNavigatorDefaults.launchWithBackButton(this, screen, currentActivity)
    screen.setValue("addBackButton", false)
  }
}
