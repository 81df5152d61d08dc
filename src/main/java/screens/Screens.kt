package screens

import app.action2.ActionFactory
import app.entity5.ActionObject
import app.synopsis.SynopsisFragment

/** The screens the synopsis lists open. */
object Screens {

    /** The synopsis in full screen; [source] names the list it was opened from. */
    fun synopsis(synopsis: SynopsisFragment, source: String): ActionObject =
        ActionFactory.synopsisFullscreenAction(synopsis, source)
}
