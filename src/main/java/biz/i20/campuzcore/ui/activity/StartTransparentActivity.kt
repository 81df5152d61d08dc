/*
 * Opens a push notification's target. It cancels the app's notifications, rebuilds a PushMessage
 * from the JSON string extra written by createIntent, and handles the created action on the main
 * thread. When at least two activities are tracked, the action is launched directly. Otherwise it
 * is stored in ActionCache with the PARAM_PUSH_ACTION flag and the launch screen is opened. The
 * activity has no layout and finishes on every path, and its subscription is kept in the Trackable
 * delegate.
 */
package biz.i20.campuzcore.ui.activity

import app.entity5.ActionObject
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.database.repository.ActionCache
import com.google.gson.JsonObject
import app.json.JsonParser
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import errors.ErrorReporter
import errortypes.ErrorCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.launcher.ActivityLauncher
import app.push2.PushMessage
import app.push.PushHandler
import app.session.ActivityNavigator
import timber.log.Timber

class StartTransparentActivity : Activity(), Trackable by DefaultTrackable() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()

        // A missing or blank extra, or an unparsable message, yields null, and the activity hands
        // off without an action. An empty action completes and hands off. Errors are reported under the PUSH
        // category and close the activity without opening anything.
        (parsePushController(intent) ?: run { finishWithoutAction(); return })
                ?.createAction()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnComplete {
                    finishWithoutAction()
                }
                ?.doOnSuccess {
                    handlePushAction(it)
                }
                ?.subscribe({
                    // no-op
                }, {
                    logError(it)
                    finish()
                })
                ?.addToComposite()
    }

    /**
     * Decodes in two stages: the string is first parsed into a JsonObject, and PushHandler then
     * builds the PushMessage from that object.
     */
    private fun parsePushController(intent: Intent): PushMessage? {
        val json = intent.getStringExtra(EXTRA_PUSH_CONTROLLER)
                .takeIf { !it.isNullOrBlank() }
                ?.let {
                    JsonParser.instance.fromJson(it, JsonObject::class.java)
                }

        return json?.let {
            PushHandler.parseJson(it)
        }
    }

    private fun handlePushAction(actionObject: ActionObject) {
        when {
            isSessionActive() -> {
                ActivityLauncher.launch(actionObject, this)
                finish()
            }
            else -> {
                ActionCache().store(actionObject) { r, a ->
                    a.put(r, "PARAM_PUSH_ACTION", true)
                }

                finishWithHandoff()
            }
        }
    }

    /**
     * Equivalent to activityCount >= 2. Example: a count of 1 gives false and the action is
     * cached; a count of 3 gives true and it is launched.
     */
    private fun isSessionActive(): Boolean {
        val activityCount = ActivityNavigator.instance.getActivityCount()
        return activityCount > 0 && activityCount != 1
    }

    private fun finishWithoutAction() {
        finishWithHandoff()
    }

    /**
     * The activity can still serve as a context after finish, because finish only schedules its
     * destruction.
     */
    private fun finishWithHandoff() {
        finish()
        ActivityNavigator.instance.openLaunchScreen(this)
    }

    private fun logError(error: Throwable) {
        ErrorReporter.report(ErrorCategory.PUSH, error)
        Timber.e(error)
    }



    companion object {
        private const val EXTRA_PUSH_CONTROLLER = "EXTRA_PUSH_CONTROLLER"

        /**
         * The message travels as a plain String extra holding its serialized JSON, which
         * parsePushController decodes back.
         */
        fun createIntent(ctx: Context, pushController: PushMessage): Intent {
            val jsonStr = JsonParser.instance.serialize(pushController.toJson())

            return Intent(ctx, StartTransparentActivity::class.java)
                    .putExtra(EXTRA_PUSH_CONTROLLER, jsonStr)
        }
    }
}
