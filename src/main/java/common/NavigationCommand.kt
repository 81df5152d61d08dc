package common

import app.action2.ActionFactory
import app.entity5.ActionObject

/**
 * Navigation steps a component can ask its screen for.
 */
object NavigationCommand {

    /** Back to the previous screen. */
    fun back(): ActionObject = ActionFactory.backAction()
}
