/*
 * Declares the two ways a screen is launched in a ScreenActivity and holds the shared defaults
 * that implementations call. Both defaults write flags onto the screen, build the intent and start
 * it with request code 0.
 */
package app.navigation2

import android.app.Activity
import app.entity5.Screen
import app.res.R
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

interface ScreenNavigator{

  fun launchScreen(screen: Screen, currentActivity: Activity)

  fun launchWithCloseButton(
      currentActivity: Activity,
      screen: Screen,
      closeBackButton: Boolean
  )

  object ScreenNavigatorDefaults {

    fun launchWithBackButton(
        navigator: ScreenNavigator,
        screen: Screen,
        currentActivity: Activity
    ) {
      screen.setValue("addBackButton", true)
      ScreenActivity.createIntent(currentActivity, screen)
          .let { intent ->
            currentActivity.startActivityForResult(intent, 0)
          }
    }

    fun launchWithCloseButton(
        navigator: ScreenNavigator,
        currentActivity: Activity,
        screen: Screen,
        closeBackButton: Boolean
    ) {
      // Turns the back button off and makes the close button follow closeBackButton, the same
      // value that goes into createIntent.
      screen.setValue("addCloseButton", closeBackButton)
      screen.setValue("addBackButton", false)
      ScreenActivity.createIntent(currentActivity, screen, true, closeBackButton)
          .let { intent -> currentActivity.startActivityForResult(intent, 0) }
      // Runs straight after startActivityForResult so that the new screen slides up while the
      // current one stays in place.
      currentActivity.overridePendingTransition(
          R.anim.slide_in_up,
          R.anim.stay
      )
    }
  }
}
