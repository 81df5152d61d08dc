/*
 * Takes the same steps as OpenDocumentHandler: it converts the document to an action and launches
 * it from the current screen, which must exist.
 */
package app.media3

import app.assets.ui.AssetMediaComponent
import app.launcher.ActivityLauncher
import app.media4.DocumentAttachment
import navigation.stack.NavigationStack

object ShowDocumentHandler {

    fun openDocument(attachment: DocumentAttachment) {
        val action = AssetMediaComponent.convert(attachment)
        val activity = NavigationStack.instance.currentScreen()!!
        ActivityLauncher.launch(action, activity)
    }
}
