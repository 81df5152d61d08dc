/*
 * Expands one requested action into the ordered bundle of actions to run in its place. The entry
 * point asks the input-code, top-bar and auth strategies in turn and takes the first bundle one
 * returns. Otherwise it builds a bundle of the original action followed by quiz modals, pending
 * push and event navigation actions, one-time guide and banner actions, the default action and the
 * target's redirect. Each returned action gets the ACTION_IS_INTERCEPTED flag, which isIntercepted
 * and clearIntercepted read and remove.
 */
package intercept

import accessfilter.EntityStore
import app.action.OnceActionStorage
import app.action2.ActionFactory
import app.banner2.FullScreenBannerPrefs
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.entity5.Screen
import app.feedback.quiz.QuizModalProvider
import app.guide.GuideManagerFactory
import app.guide.GuideType
import app.json.ImageLoader
import app.synopsis2.SynopsisHolder
import app.settings.SettingsManager
import ui.message.ScreenMessageLauncher

object ActionInterceptor {
    /**
     * Both getters query the store on every read, so each use may see a different object than the
     * previous one.
     */
    private val secondaryAction get() = EntityStore.findEventAction()
    private val primaryAction get() = EntityStore.findPushAction()

    private fun ActionObject.checkIntercepted() = getBoolean("ACTION_IS_INTERCEPTED")
    private fun ActionObject.markIntercepted() {
        putValue("ACTION_IS_INTERCEPTED", true)
    }

    private fun ActionObject.unmarkIntercepted() {
        removeParam("ACTION_IS_INTERCEPTED")
    }

    fun isIntercepted(action: ActionObject) = action.checkIntercepted()

    fun clearIntercepted(action: ActionObject) {
        action.unmarkIntercepted()
    }

    private fun getDefaultAction(): ActionObject? = SynopsisHolder.instance.defaultAction()

    private fun getFullscreenBannerAction(): ActionObject? {
        val imageAvailable = ImageLoader.isImageAvailable("fullscreenBanner")
        val prefs = FullScreenBannerPrefs.instance

        // Returns the banner at most once per launch: the first call that finds the setting on and
        // the image available marks it shown, so later calls get null.
        return if (SettingsManager.instance.shouldShowPromoOnStart && imageAvailable && !prefs.wasShownThisLaunch()) {
            prefs.markShownThisLaunch()
            ActionFactory.fullScreenBannerAction()
        } else null
    }

    private fun getZalveroAction(): ActionObject? {
        val guideManager = GuideManagerFactory.zalveroManager
        // The guide is offered only while its manager allows it, and is marked shown before being
        // returned.
        if (guideManager.shouldShow) {
            guideManager.markShownOnce()
            return ActionFactory.guideAction(GuideType.ZALVERO)
        } else {
            return null
        }
    }

    // A once-only redirect action is returned only the first time it is seen for the screen
    private fun ActionObject.getRedirectAction(): ActionObject? {
        val screen = target
        val action = target?.action

        // A target without an action yields null, and an action that is not once-only is returned
        // on every call.
        return action.let {
            if (action?.isOnceAction == true) {
                val onceManager = OnceActionStorage.instance
                when {
                    onceManager.wasShown(screen, action) -> null
                    else -> {
                        onceManager.markShown(screen, action)
                        action
                    }
                }
            } else action
        }
    }

    private fun buildInterception(toIntercept: ActionObject): ActionBundle {
        val primaryAction = primaryAction
        val secondaryAction = secondaryAction
        val actions = ArrayList<ActionObject>().apply {
            add(toIntercept)
            addAll(QuizModalProvider.instance.buildQuizModals())
            // The guide, banner and redirect lookups record themselves as shown while these
            // arguments are evaluated, even if their actions are later ignored.
            addAll(listOfNotNull(
                    primaryAction?.takeIf { it.isNavigationAction },
                    secondaryAction?.takeIf { it.isNavigationAction },
                    getZalveroAction(),
                    getFullscreenBannerAction(),
                    getDefaultAction(),
                    toIntercept.getRedirectAction()
            ))
        }

        // Every collected action is flagged, including quiz modals and the default action, before
        // messages are sent.
        actions.forEach { it.markIntercepted() }
        sendMessages(actions)

        return ActionBundle(actions)
    }

    // Message actions are shown on the target screen of the first action and then deleted
    private fun sendMessages(actions: List<ActionObject>) {
        // The original request is always first here, so messages go to its target screen; without
        // a target nothing is queued or deleted.
        val screen: Screen? = actions.firstOrNull()?.target
        val primaryAction = primaryAction
        val secondaryAction = secondaryAction

        if (screen != null && primaryAction != null && primaryAction.isType("ACTION_TYPE_MESSAGE")) {
            ScreenMessageLauncher.instance.enqueueMessage(screen, primaryAction)
            primaryAction.delete()
        }

        if (screen != null && secondaryAction != null && secondaryAction.isType("ACTION_TYPE_MESSAGE")) {
            ScreenMessageLauncher.instance.enqueueMessage(screen, secondaryAction)
            secondaryAction.delete()
        }

    }

    private fun tryInterceptors(toIntercept: ActionObject): ActionBundle? {
        val interceptor = InputCodeInterceptor()
        // Order sets priority: a pending code entry wins over the top-bar redirect, which wins
        // over the auth screen, and the auth strategy is built only if both earlier ones return
        // null.
        return (interceptor.intercept(toIntercept)
                ?: TopBarInterceptor().intercept(toIntercept)
                ?: AuthInterceptor(toIntercept.target).intercept(toIntercept))
                ?.also { bundle -> bundle.actions.forEach { it.markIntercepted() } }
    }

    fun intercept(toIntercept: ActionObject): ActionBundle {
        // Flagged before any strategy runs, so the original carries the flag even when a strategy
        // bundle replaces it.
        toIntercept.markIntercepted()

        return tryInterceptors(toIntercept) ?: buildInterception(toIntercept)
    }
}
