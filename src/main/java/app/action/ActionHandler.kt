/*
 * Turns action objects into app behaviour. Navigation actions go through runAction. It either
 * expands a not-yet-intercepted action into the interceptor's actions and feeds each one back to
 * handleAction, or navigates to the action's target screen and then completes it. Other types open
 * links, dial, show messages or go back directly.
 */
package app.action

import android.app.Activity
import alert.AlertManager
import app.R
import app.action2.ActionFactory
import app.dialog.SaasReplaceDialog
import app.entity5.ActionObject
import app.entity5.Query
import app.guide.GuideType
import app.json.ScreenAccessRules
import app.json.ShareHelper
import navigation.stack.NavigationStack
import app.push.PushMessage
import app.session.ActivityNavigator
import app.settings.SettingsManager
import intercept.ActionInterceptor
import logging.Logger
import poll.AppEnvironment

object ActionHandler {

    @JvmStatic
    fun handleAction(activity: Activity, actionObject: ActionObject?) {
        if (actionObject == null) return
        val type = actionObject.type
        if (actionObject.isNavigationAction) {
            runAction(activity, actionObject)
        } else {
            // Types match exactly. "back" and "backToPreviousScreen" act the same, and unknown
            // types are only logged.
            when (type) {
                "view" -> openUri(actionObject.getString("uri"))
                "web" -> ShareHelper.openWebLink(activity, actionObject.getString("link"))
                "dial" -> ShareHelper.dialPhone(activity, actionObject.getString("phone"))
                "ACTION_TYPE_MESSAGE" -> ActivityNavigator.showMessage(PushMessage.fromAction(actionObject))
                "backToPreviousScreen" -> goBack()
                "back" -> goBack()
                else -> Logger.logFormatted("passed action: %s", type)
            }
        }
    }

    private fun goBack() {
        // When this is true, the replace dialog is shown instead of going back, and a current
        // activity must exist or the !! throws. Otherwise back is pressed only if a current
        // activity exists.
        if (ScreenAccessRules.isAvailableForUser()) {
            val activity = ActivityNavigator.getCurrentScreenActivity()!!
            SaasReplaceDialog.showReplaceDialog(activity)
        } else {
            ActivityNavigator.getCurrentScreenActivity()?.onBackPressed()
        }
    }

    private fun runAction(activity: Activity, actionObject: ActionObject) {
        // Actions not yet marked intercepted are expanded, not navigated, and completeAction is
        // not reached for them.
        if (!ActionInterceptor.isIntercepted(actionObject)) {
            val interceptor = ActionInterceptor.intercept(actionObject)
            for (action in interceptor.actions) {
                handleAction(activity, action)
            }
        } else {
            val type = actionObject.type
            // A missing target shows the in-development notice. The target block below is then
            // skipped, but the action is still completed.
            if (hasNoTarget(actionObject) ) {
                AlertManager.showInfoById(R.string.section_in_development)
            } else if (hasFireTarget(actionObject) &&
                SettingsManager.current().applicationState != AppEnvironment.PRODUCTION) {
                // Outside production, a fire target first dispatches the guide action, and
                // navigation to the target still follows.
                handleAction(activity, ActionFactory.guideAction(GuideType.ZALVERO))
            }
            actionObject.target?.let { screen ->
                screen.setCallback(actionObject)
                // The marker is stripped before navigating and is kept on the screen as the
                // openedFromListMenu flag instead.
                if (actionObject.hasParam("from_list_menu")) {
                    actionObject.removeParam("from_list_menu")
                    screen.setValue("openedFromListMenu", true)
                }
                // The _once types navigate like their plain forms here, and unknown types fall
                // back to navigateRoot.
                when (type) {
                    "next" -> NavigationStack.navigateRoot(activity, actionObject)
                    "next_once" -> NavigationStack.navigateRoot(activity, actionObject)
                    "REPLACE_LINE" -> NavigationStack.navigateOrReplace(activity, actionObject)
                    "REPLACE_ACTION" -> NavigationStack.replaceLast(actionObject)
                    "modal" -> NavigationStack.presentModal(activity, actionObject)
                    "modal_once" -> NavigationStack.presentModal(activity, actionObject)
                    "replace" -> NavigationStack.push(activity, actionObject)
                    "replaceAll" ->  NavigationStack.reset(activity, actionObject)
                    else -> NavigationStack.navigateRoot(activity, actionObject)
                }
                // type must be non-null whenever a target exists, or this throws.
                NavigationStack.logAction(type!!)
            }
            completeAction(actionObject)
        }
    }

    /**
     * True when the target is itself of type fire or when any component in any of its regions is.
     * For example, regions with component types [text] and [fire] give true, while a screen with
     * no regions gives false.
     */
    private fun hasFireTarget(actionObject: ActionObject): Boolean {
        val screen = actionObject.target ?: return false
        if ("fire" == screen.type) {
            return true
        }
        val regions = screen.getRegions() ?: return false
        val collection: MutableCollection<Query> = ArrayList()
        for (region in regions) {
            collection.addAll(region.components)
        }
        val types = collection.map { it.type }
        return types.any { "fire" == it }
    }

    private fun hasNoTarget(actionObject: ActionObject): Boolean {
        return actionObject.target == null
    }

    private fun completeAction(action: ActionObject) {
        ActionInterceptor.clearIntercepted(action)
        if (action.isPushAction || action.isEventAction) {
            action.delete()
        }
    }

    /**
     * Uses the current screen activity, not the one passed to handleAction.
     */
    private fun openUri(uri: String) {
        ShareHelper.openLink(ActivityNavigator.getCurrentScreenActivity(), uri)
    }
}
