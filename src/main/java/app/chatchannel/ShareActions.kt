/*
 * Turns Listener callbacks into actions for the given component: launching new screens through
 * ActivityLauncher, or opening a system share chooser built from the component's current activity.
 */
package app.chatchannel

import android.content.Intent
import app.action2.ActionFactory
import app.component.BaseComponent
import app.listener.Listener
import app.paging.createDefaultComponent
import app.util3.ChartDataUtils
import un.Strings
import app.launcher.ActivityLauncher

class ShareActions(private val component: BaseComponent) : Listener {

override fun openDiscussions() {
ActivityLauncher.launch(createDefaultComponent(), component)
}

override fun shareLink(link: String) {
val activity = component.currentActivity2
val shareIntent = Intent().apply {
action = Intent.ACTION_SEND
// The link is appended straight after the host with no separator, so it must carry its own leading
// slash.
putExtra(Intent.EXTRA_TEXT, "https://${activity.getString(Strings.fire_host)}${link}")
type = "text/plain"
}

val string = activity.getString(Strings.share_act_dialog_title)
activity.startActivity(ChartDataUtils.createShareChooser(activity, shareIntent, string))
}

override fun openChannels() {
ActivityLauncher.launch(ActionFactory.authAction(), component)
}
}
