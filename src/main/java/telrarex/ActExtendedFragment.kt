/*
 * Hosts a video act player as a view component and forwards lifecycle, configuration, fullscreen
 * and state-saving callbacks to a VideoActPresenter built from an ActExtendedInfo. The info
 * travels as JSON in the component's query under PARAM_ACT_INFO. createFragmentArgs writes it, and
 * the actExtendedInfo getter parses it back. When the view is ready, the root top bar is hidden.
 */
package telrarex

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.act.player.VideoActPresenter
import app.chatchannel.ShareActions
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.EntryObject
import app.entity5.Query
import com.google.gson.Gson
import lp.ActExtendedInfo

class ActExtendedFragment(obj: EntryObject<*, *>, parent: BaseComponent?)
    : ViewComponent(obj, parent) {

    /**
     * A fresh Gson parses the JSON on every read. Here it is read once, when actController is
     * built during construction.
     */
    private val actExtendedInfo: ActExtendedInfo get() = Gson()
            .fromJson(componentObject.getString(PARAM_ACT_INFO), ActExtendedInfo::class.java)

    private val actController = VideoActPresenter(
            activity = currentActivity2,
            actInfo = actExtendedInfo,
            shareActions = ShareActions(this))

    /**
     * In landscape the presenter handles back first. If it returns null, or the device is in
     * portrait, the superclass handles back instead.
     */
    override fun onBackPressed() = if (actController.isLandscape) {
            actController.onBackPressed()
        } else {
            null
        } ?: super.onBackPressed()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        actController.onConfigurationChanged(newConfig)
    }

    // The hosts call onResume at teardown and onDestroy on resume (BaseComponent): the player's
    // subscriptions end with its view, not when the screen resumes.
    override fun onResume() {
        super.onResume()
        actController.onDestroyView()
        actController.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // The player's onResume is driven from onStop, in line with the host call order noted
        // above.
        actController.onResume()
    }

    override fun onModeChanged(fullscreen: Boolean, newConfig: Configuration) {
        super.onModeChanged(fullscreen, newConfig)
        actController.onFullscreenChanged(fullscreen, newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        actController.onSaveInstanceState(outState)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return actController.createView(ctx, parent)
    }

    override fun onRestart() {
        super.onRestart()
        actController.onRestart()
    }
    override fun onLowMemory() {
        super.onLowMemory()
        actController.onLowMemory()
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        actController.onViewReady(view)
        rootComponent.topBarComponent ?.setVisible(false)
    }

    companion object {
        const val PARAM_ACT_INFO = "PARAM_ACT_INFO"
        /**
         * create is an alias for createFragmentArgs.
         */
        fun create(act: ActExtendedInfo) = createFragmentArgs(act)
        fun createFragmentArgs(act: ActExtendedInfo): Query {
            return Query().apply {
                // The query carries the component type and the act serialized to JSON.
                type = "ACT_COMPONENT"
                putValue(PARAM_ACT_INFO, Gson().toJson(act))
            }
        }
    }
}
