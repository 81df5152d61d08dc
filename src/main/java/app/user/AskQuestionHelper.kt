/*
 * Lets a user ask a question about an entity. ask loads the entity's feedback channel, then either
 * opens that channel's screen or shows a text-input dialog, and non-blank text is posted to the
 * channel as a question. Both network steps show a full-screen progress overlay that doFinally
 * hides on success, error or disposal, and both switch to the main thread before touching the UI.
 * The dialog carries one callback taking the dialog, the text and an anonymous flag, and both its
 * positive and neutral buttons feed it into submitIfValid. Subscriptions are added to the caller's
 * Trackable.
 */
package app.user

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import app.access.EntityResponse
import app.action2.ActionFactory
import app.colors.ThemeManager
import app.disposable.Trackable
import app.disposable.addTo
import app.disposable.addToWithTag
import app.entity5.EntityObject
import app.json.BadgeUtils as ZalveroViewUtil
import app.json.ThemeColors
import app.launcher.ActivityLauncher
import app.network2.ZalveroApiManager
import app.parse.ZalveroNgWrapper
import app.permissions.PermissionChecker
import app.request.CreateQuestionRequest
import app.res.StringResources
import app.session.UserManager
import app.util2.throwErrorsIfExists
import alert.AlertManager
import analytics.PageTracker
import io.reactivex.Single
import com.google.gson.JsonObject
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import java.util.Locale

object AskQuestionHelper {

    /**
     * Binds the dialog callback to submitIfValid, passing along both the channel to post to and
     * the entity asked about, which are separate objects.
     */
    private fun showAskDialog(context: Context, trackable: Trackable, channel: EntityObject, entityToAsk: EntityObject) {
        buildAskDialog(context) { di, input, anonymous -> submitIfValid(channel, entityToAsk, input, anonymous, context, trackable, di) }.show()
    }

    private fun buildAskDialog(context: Context, questionAction: (DialogInterface, String, Boolean) -> Unit): MaterialDialog.Builder {
        val cancelString = context.getString(android.R.string.cancel).uppercase(Locale.getDefault())
        val okString = context.getString(StringResources.ask).uppercase(Locale.getDefault())

        // Confirming with the positive button hands the typed text to onQuestionConfirmed, which
        // always marks the question as not anonymous.
        var askQuestionDialog = MaterialDialog.Builder(context)
                .title(StringResources.option_question)
                .theme(Theme.LIGHT)
                .negativeText(cancelString)
                .positiveText(okString)
                .input(StringResources.component_event_entity_ask_question, 0) { f, sequence -> onQuestionConfirmed(questionAction, f, sequence) }

        // The anonymous button is offered only to logged-in users when the instance allows it
        if (canAskAnonymously()) {
            val anonymousQuestion = context.getString(StringResources.ask_anonymous).uppercase(Locale.getDefault())
            // The neutral button does not go through the input callback, so
            // onAnonymousQuestionConfirmed reads the text directly from the dialog's edit field.
            askQuestionDialog = askQuestionDialog.onNeutral { f, b -> onAnonymousQuestionConfirmed(questionAction, f, b) }.neutralText(anonymousQuestion)
        }
        return askQuestionDialog
    }

    private fun onQuestionConfirmed(questionAction: (DialogInterface, String, Boolean) -> Unit, di: MaterialDialog, sequence: CharSequence) {
        questionAction.invoke(di, sequence.toString(), false)
    }

    private fun onAnonymousQuestionConfirmed(questionAction: (DialogInterface, String, Boolean) -> Unit, di: MaterialDialog, dialogAction: DialogAction) {
        // A missing edit field or missing text becomes an empty string, which submitIfValid then
        // rejects as blank.
        val text = di.inputEditText?.text?.toString().orEmpty()
        questionAction.invoke(di, text, true)
    }

    fun canAskAnonymously(): Boolean {
        return PermissionChecker.allowsGlobalFunction("canSendQuestionAsAnonymousWhenAuthorized") && UserManager.get().isLoggedIn()
    }

    /**
     * This is public, so callers can post with a theme and attachments, while the dialog flow
     * passes neither. Visibility comes from the channel: the request is marked "private" if the
     * user may send private posts to that feedback channel, and "public" otherwise. The anonymous
     * flag only chooses which endpoint is called. The result goes through throwErrorsIfExists
     * before it reaches the caller.
     */
    fun askQuestion(channel: EntityObject, theme: String? = null, input: String, anonymous: Boolean,
                    imageAssetIds: List<Int> = emptyList(),
                    docAssetIds: List<Int> = emptyList()): Single<EntityResponse<JsonObject>> {
        val permission = if (PermissionChecker.canSendPostAsPrivateToFeedback(channel)) "private" else "public"
        val request = CreateQuestionRequest.create(theme, input, permission, imageAssetIds, docAssetIds)
        val channelId = channel.id
        val apiManager = ZalveroApiManager.current()
        val questionSingle = if (anonymous) {
            apiManager.createAnonymousQuestion(channelId, request)
        } else {
            apiManager.createQuestion(channelId, request)
        }
        return questionSingle.throwErrorsIfExists()
    }

    private fun submitIfValid(channel: EntityObject,
                              entityToAsk: EntityObject,
                              input: String,
                              anonymous: Boolean,
                              context: Context,
                              trackable: Trackable,
                              di: DialogInterface) {
        // Blank or whitespace-only text keeps the dialog open and shows a toast. Only valid input
        // starts the request and closes the dialog, so the user can correct an empty question.
        when (input.isNotBlank()) {
            true -> {
                askQuestion2(channel, entityToAsk, input, trackable, anonymous)
                di.dismiss()
            }
            else -> {
                val errorMessage = StringResources.component_event_entity_error_input_question
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun askQuestion2(channel: EntityObject, entityToAsk: EntityObject, input: String, trackable: Trackable, anonymous: Boolean) {
        // The overlay shown here is hidden by doFinally below, whether the post succeeds or fails.
        ZalveroViewUtil.showContentProgressWithColor(ThemeColors.getThemeColorWithAlpha(ThemeManager.ColorType.LOADER_COLOR, 0.25f))

        val subscription = askQuestion(channel, null, input, anonymous)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { ZalveroViewUtil.hideProgressBarAboveWholeScreen() }
                .subscribe({ onAskQuestionSuccess(entityToAsk) }, ::onAskQuestionError)

        subscription.addTo(trackable)
    }

    private fun parseChannelEntity(response: EntityResponse<JsonObject>): EntityObject {
        // This runs inside map, so a failure while reading the channel entity arrives at
        // onChannelFetchError instead of onChannelFetch.
        val channelEntity = ZalveroNgWrapper.current().parseEntityOutside("channel", response.data!!)
        return EntityObject(channelEntity)
    }

    /**
     * Errors are both logged and shown to the user through the alert manager.
     */
    private fun onAskQuestionError(e1: Throwable) {
        timber.log.Timber.e(e1)
        logging.Logger.showError(AlertManager.instance, e1)
    }

    private fun onAskQuestionSuccess(channel: EntityObject) {
        // Analytics are sent only when the asked entity has the broadcast_item type. The success
        // alert is shown for every type.
        if (channel.hasType("broadcast_item")) {
            PageTracker.getInstance()?.trackAskQuestionSubmit(channel.id)
        }
        AlertManager.instance.showSuccessById(StringResources.component_event_entity_ask_question_success)
    }

    private fun onChannelFetch(activity: Activity, trackable: Trackable, channel: EntityObject, entityToAsk: EntityObject) {
        // If the entity allows feedbackChannelOnEntityScreen, the channel screen opens and no
        // dialog appears. Otherwise the ask dialog is built on this activity.
        val hasFeedback = PermissionChecker.allowsEntityFunction(entityToAsk, "feedbackChannelOnEntityScreen")
        if (hasFeedback) {
            ActivityLauncher.launch(ActionFactory.channelAction(channel), activity)
        } else {
            showAskDialog(activity, trackable, channel, entityToAsk)
        }
    }

    private fun onChannelFetchError(e1: Throwable) {
        timber.log.Timber.e(e1)
        logging.Logger.showError(AlertManager.instance, e1)
    }

    /**
     * Entry point of the flow. The overlay is shown before the channel load and hidden in
     * doFinally. The chain must be on the main thread before onChannelFetch, because that step
     * launches an activity or shows a dialog.
     */
    fun ask(activity: Activity, trackable: Trackable, entityToAsk: EntityObject) {
        ZalveroViewUtil.showContentProgressWithColor(ThemeColors.getThemeColorWithAlpha(ThemeManager.ColorType.LOADER_COLOR, 0.25f))
        val channelCall = ZalveroApiManager.current().loadFeedbackChannel(entityToAsk.type, entityToAsk.id)

        val subscription = channelCall
                .throwErrorsIfExists()
                .map(::parseChannelEntity)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { ZalveroViewUtil.hideProgressBarAboveWholeScreen() }
                .subscribe({ channel -> onChannelFetch(activity, trackable, channel, entityToAsk) }, ::onChannelFetchError)

        subscription.addToWithTag("question", trackable)
    }
}
