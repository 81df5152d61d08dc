package launch

import android.app.Activity
import app.launch.PreInitDataProvider

/** Gathers what the launch screen starts from: the instance to open, a push, an event, a magic link. */
object PreInitDataAssembler {
    /** Read from the activity's intent (and its Branch link, where enabled). */
    fun create(activity: Activity) = PreInitDataProvider.fromActivity(activity)
}
