/*
 * Converts a document attachment to an action and launches it from the current screen, throwing if
 * no screen is current.
 */
package app.media3

import app.assets.ui.AssetMediaComponent
import app.launcher.ActivityLauncher
import app.media4.DocumentAttachment
import navigation.stack.NavigationStack

object OpenDocumentHandler {

    fun openDocument(attachment: DocumentAttachment) {
        val action = AssetMediaComponent.convert(attachment)
        val activity = NavigationStack.instance.currentScreen()!!
        ActivityLauncher.launch(action, activity)
    }
}
