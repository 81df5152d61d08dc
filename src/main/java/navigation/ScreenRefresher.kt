package navigation

import android.content.Context
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import ui.context.findActivity

/** Rebuilds a screen from its stored definition, so it shows data that changed meanwhile. */
object ScreenRefresher {
    /** Does nothing when the context belongs to no screen activity. */
    fun refresh(context: Context) {
        (context.findActivity() as? ScreenActivity)?.reloadScreen()
    }
}
