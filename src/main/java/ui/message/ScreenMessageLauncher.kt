/*
 * Queues push-message dialogs per screen and shows them one after another, optionally switching
 * the app to the event the message points at. enqueueMessage appends to the screen's queue;
 * showNextMessage takes the head for the activity's current screen and displayMessage builds the
 * dialog on the UI thread. Either button first shows the next queued message, so one dismissal
 * chains into the next dialog. A positive click on a non-neutral message launches the event in one
 * of three ways. With both event data and a saved instance, the project status is checked first.
 * With event data only, the event is resolved by code. With an instance only, the app restarts
 * with the pending intent. The queue map is shared, unsynchronized state inside this singleton.
 */
package ui.message

import alert.AlertManager
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.calendar3.CalendarSync
import app.config.StatusResponse
import app.dialog.Dialogs
import app.dialog.SaasFinishDialog
import app.entity5.ActionObject
import app.entity5.Screen
import app.instance.Instance
import app.launch.EventInitData
import app.network2.ApiManager
import app.push.PushMessage
import app.res.StringResources
import app.saas.SaasApiManager
import app.session.AppStateManager
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import biz.i20.campuzcore.ui.activity.LaunchScreenActivity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import zalvero.instance.ZalveroInstance
import zalvero.instance.ZalveroServer
import io.reactivex.android.schedulers.AndroidSchedulers
import net.ApiResponse

/**
 * Показуємо додатково діалог із проханням до юзера перейти у поточний івент. Якщо юзер клікає OK
 * перевіряємо статус івента і запускаємо його.
 */
object ScreenMessageLauncher {
    val instance get() = this


    // messages waiting to be shown, per screen
    private val screenMessages = HashMap<Screen, MutableList<PushMessage>>()

    /**
     * Every launch path ends here or in a direct restartWith call, restarting the app state with
     * the chosen instance and intent.
     */
    private fun launchInstance(instance: Instance, intent: Intent) {
        AppStateManager.get().restartWith(instance, intent)
    }

    /**
     * Used when the message has event data but no matching saved server: the event is looked up by
     * code and turned into an Instance before launching. Failures only show an error alert, and
     * the empty subscribe callbacks ignore the final result.
     */
    private fun resolveAndLaunch(eventCode: String, intent: Intent) {
        SaasApiManager.instance
            .getEventByCode2(eventCode)
            .map { it.data }
            .map { Instance.fromInfo(it) }
            .doOnSuccess { instance ->
                launchWithInfo(intent, instance)
            }
            .doOnError { e ->
                logError(e)
            }
            .subscribe({ }, { })
    }

    private fun launchWithInfo(intent: Intent, instance: Instance) {
        launchInstance(instance, intent)
    }

    private fun logError(e: Throwable) {
        AlertManager.instance.showError(e)
    }

    /**
     * Maps the status call into an ApiResponse: a non-null body becomes success, a null body
     * becomes an HttpException error, and stream errors are wrapped by onErrorReturn. Because of
     * this, the subscriber in onPositiveClick only ever receives a value.
     */
    private fun fetchServerInfo(appInstance: ZalveroInstance) = ApiManager.forInstance(appInstance).loadProjectStatus().map<ApiResponse<StatusResponse>> { r -> r.body()?.let { ApiResponse.success(it) } ?: ApiResponse.error(retrofit2.HttpException(r)) }.onErrorReturn { ApiResponse.error(it) }

    private fun onScreenDismissed(screen: ScreenActivity) {
        showNextMessage(screen)
    }

    /**
     * removes first message from the list
     */
    private fun pollPendingMessage(screenObj: Screen): PushMessage? {
        val pendingMessages = screenMessages[screenObj]
        val next = pendingMessages?.firstOrNull()
        // The head is removed in place. A screen whose queue has been emptied keeps an empty list
        // in the map, and polling it returns null.
        if (pendingMessages != null && next != null) {
            pendingMessages.remove(next)
            screenMessages[screenObj] = pendingMessages
        }
        return next
    }

    private fun showMessageDialog(
        screen: ScreenActivity, message: PushMessage,
        isNeutral: Boolean, eventData: EventInitData?, instance: Instance?
    ) {
        val builder: AlertDialog.Builder = Dialogs.material(screen)
        builder.setTitle(message.title)
        builder.setMessage(message.message)
        builder.setCancelable(false)
        val buttonText = if (isNeutral) {
            android.R.string.ok
        } else {
            // When instanceId is 0, the message offers only OK and no cancel button, even if it is
            // not neutral.
            if (message.instanceId == 0) {
                android.R.string.ok
            } else StringResources.go_to_event_button_text
        }
        builder.setPositiveButton(buttonText) { dialog: DialogInterface?, which: Int ->
            onPositiveClick(screen, isNeutral, eventData, instance, dialog, which)
        }
        if (!isNeutral) {
            if (message.instanceId != 0) {
                builder.setNegativeButton(android.R.string.cancel) { dialog: DialogInterface?, which: Int ->
                    onNegativeClick(
                        screen,
                        dialog,
                        which
                    )
                }
            }
        }
        builder.show()
    }

    private fun onPositiveClick(
        screen: ScreenActivity, isNeutral: Boolean, eventData: EventInitData?,
        instance: Instance?, dialog: DialogInterface?, which: Int
    ) {
        // The next queued message is shown before any launch starts, whichever branch follows.
        onScreenDismissed(screen)
        if (!isNeutral) {
            var handled = false
            if (eventData != null) {
                val intent = LaunchScreenActivity.newEventIntent(screen, eventData)
                // A missing event code becomes an empty string; it is only used when no saved
                // instance matched.
                val eventCode = eventData.eventCode ?: ""
                if (instance != null) {
                    fetchServerInfo(ZalveroServer(instance))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { result: ApiResponse<StatusResponse> ->
                            onInstanceChecked(
                                instance,
                                intent,
                                screen,
                                result
                            )
                        }
                    // The handled flag keeps exactly one launch path per click. A known instance
                    // wins over lookup by code, and the restart branch runs only when there is no
                    // event data.
                    handled = true
                }
                if (!handled) {
                    resolveAndLaunch(eventCode, intent)
                    handled = true
                }
            }
            if (!handled) {
                if (instance != null) {
                    val state = AppStateManager.get()
                    val pendingIntent = state.pendingIntent
                    // Restarts with whatever intent AppStateManager holds as pending, wrapped in a
                    // restart intent, instead of an event intent.
                    val intent = LaunchScreenActivity.newRestartIntent(screen, pendingIntent)
                    state.restartWith(instance, intent)
                }
            }
        }
    }

    private fun onInstanceChecked(
        instance: Instance, intent: Intent, screen: ScreenActivity,
        apiResponse: ApiResponse<StatusResponse>
    ) {
        val status = apiResponse.data
        // The instance is launched only when a status is present and its flag is true. A failed
        // request or a false status shows the finish dialog instead, and that dialog's action
        // removes calendar data for the instance.
        if (status != null && status.status) {
            launchInstance(instance, intent)
        } else {
            SaasFinishDialog.createFinishDialog(screen) {
                CalendarSync.get().cleanupInstance(instance.id)
            }.show()
        }
    }

    private fun onNegativeClick(
        screen: ScreenActivity,
        dialog: DialogInterface?,
        which: Int
    ) {
        onScreenDismissed(screen)
    }

    fun showNextMessage(screen: ScreenActivity) {
        val nextScreenMessage =
            pollPendingMessage(screen.currentComponent.screenObj)
        if (nextScreenMessage != null) {
            displayMessage(screen, nextScreenMessage)
        }
    }

    /**
     * Messages for the same screen are shown in the order they were enqueued.
     */
    fun enqueueMessage(screenObj: Screen, action: ActionObject) {
        val tempMessage = PushMessage.fromAction(action)
        val pendingMessages: MutableList<PushMessage> =
            screenMessages[screenObj] ?: ArrayList()
        pendingMessages.add(tempMessage)
        screenMessages[screenObj] = pendingMessages
    }

    fun displayMessage(screen: ScreenActivity, tempMessage: PushMessage) {
        val servers = SaasServerInfoStorage.getServers()
        // A message without an instanceId never matches a saved server, so instance stays null.
        val instance = servers.find {
            tempMessage.instanceId != null && it.id == tempMessage.instanceId
        }
        val eventData = EventInitData.fromMessage(tempMessage)
        // Dialogs are built on the UI thread. A message with neither event data nor a known
        // instance is neutral, so only OK is offered.
        val isNeutral = eventData == null && instance == null
        screen.runOnUiThread {
            showMessageDialog(
                screen, tempMessage, isNeutral, eventData, instance
            )
        }
    }
}
