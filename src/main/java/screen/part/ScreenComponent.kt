/*
 * Base for parts of a ScreenActivity: subclasses supply a container, build a view and bind data.
 * They may override lifecycle, back-press, push and event hooks, which default to doing nothing or
 * returning false. By default, a view click just rebinds.
 */
package screen.part

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.attach.Event
import app.push2.PushMessage
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

abstract class ScreenComponent(protected val screen: ScreenActivity) {
    abstract val container: ViewGroup

    abstract fun createView(context: Context, parent: ViewGroup): View

    open fun onViewClick(view: View) = onBind()

    abstract fun onBind()

    open fun onBackPressed(): Boolean = false

    open fun handlePush(pushController: PushMessage): Boolean = false

    open fun onRestore(state: Bundle?) {}

    open fun onStart() {}

    open fun onEvent(e: Event) {}

    open fun onPause() {}

    open fun onResume() {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onHide() {}

    open fun onLowMemory() {}
}
