/*
 * Handles an incoming link intent. It records the intent as pending, parses EventInitData from its
 * URI and runs the event's action on the main thread. The outcome picks the next step: a value
 * either launches the action at once, when other screens are open, or goes to the launch screen.
 * Completing without a value or failing leads to the launch screen or simply closes this screen.
 * The subscription is added to the composite from DefaultTrackable.
 */
package biz.i20.campuzcore.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.entity5.ActionObject
import app.launch.EventInitData
import logging.Logger
import app.launcher.ActivityLauncher
import app.session.ActivityNavigator
import app.session.AppStateManager
import app.session.UserManager
import app.settings.SettingsManager

class EventActivity : Activity(), Trackable by DefaultTrackable() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val uri = intent.data
        // Set before parsing, so the intent stays pending even when this screen closes at once on
        // unparsable data.
        AppStateManager.getInstance().setPendingIntent(intent)
        // A link without event data opens nothing; only this screen closes.
        val initData = EventInitData.FACTORY.fromUri(uri) ?: return finish()
        initData.getAction()?.run {
            // Only the terminal callbacks act. doOnComplete handles completion with no value, and
            // doOnSuccess handles a delivered action.
            observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.doOnComplete { onEmptyResult() }
                ?.doOnSuccess { obj -> handleResult(obj, initData) }
                ?.subscribe({}, { handleError(it) })
                ?.addToComposite()
        }
    }



    private fun handleError(e: Throwable) {
        Logger.error(e)
        // With other screens open, an error just closes this one. Otherwise the launch screen
        // opens.
        if (isSessionActive()) finish() else navigateToMain()
    }
    private fun onEmptyResult() {
        navigateToMain()
    }
    private fun navigateToMain() {
        finish()
        ActivityNavigator.openLaunchScreen(this)
    }
    private fun handleResult(action: ActionObject, initData: EventInitData) {
        val user = UserManager.FACTORY.getInstanceOrNull()
        val isUserLoggedIn = user != null && user.isLoggedIn()
        if (isSessionActive()) {
            // The pending intent is cleared only for a logged-in user; otherwise it stays set.
            if (isUserLoggedIn) AppStateManager.getInstance().setPendingIntent(null)
            ActivityLauncher.launch(action, this)
            finish()
            return
        }
        if (isUserLoggedIn) {
            openLaunchScreen(initData)
        } else {
            val setting = SettingsManager.getInstance()
            val auth = setting.isNeedAuthOnStart
            // When authentication is required at start, the launch screen opens without the event
            // data. Otherwise that data is passed along.
            if (auth) navigateToMain()
            else openLaunchScreen(initData)
        }
    }
    private fun isSessionActive(): Boolean {
        val currentActivityCount: Int = ActivityNavigator.currentActivityCount
        // True only for counts of 2 or more, so counts of 0 and 1 both mean no active session.
        return currentActivityCount > 0 && currentActivityCount != 1
    }
    private fun openLaunchScreen(initData: EventInitData) {
        finish()
        LaunchScreenActivity.startFromEvent(this, initData)
    }


}
