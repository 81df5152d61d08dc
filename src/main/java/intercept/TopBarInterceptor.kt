/*
 * Redirects an action to the stored auth screen, shown without close or menu buttons, when login
 * is required at start and the user is not logged in. Targets whose revision equals that screen
 * id, or whose type or any component type carries an instance tag, pass through with null so later
 * strategies run.
 */
package intercept

import accessfilter.EntityStore
import app.entity5.ActionObject
import app.entity5.ModelWrapper
import app.entity5.ParamHolder
import app.entity5.Screen
import app.session.ActivityNavigator
import app.session.UserManager
import app.settings.SettingsManager

class TopBarInterceptor : InterceptStrategy {

    /**
     * Read once at construction from the auth screen id setting.
     */
    private val screenId = SettingsManager.instance.getAuthScreenId2

    private fun createTopBarScreen(): Screen? {
        val screen = EntityStore.findById(screenId)
        val needTopBar = ActivityNavigator.instance.isSingleActivity()

        return screen?.apply {
            setValue("addCloseButton", false)
            setValue("addMenuButton", false)
            setValue("ADD_TOP_BAR", needTopBar)
        }
    }

    private fun hasInstanceTag(toIntercept: ActionObject): Boolean {
        val targetTypes = toIntercept.target?.regions
                ?.flatMap { it.components }
                ?.map { it.type }
                .orEmpty()

        return instanceTags.contains(toIntercept.target?.type) || targetTypes.any { instanceTags.contains(it) }
    }

    fun intercept(toIntercept: ActionObject): ActionBundle? {
        val needAuth = SettingsManager.instance.getNeedAuthOnStart2
        val isLoggedIn = UserManager.ins.isLoggedIn

        val needTopBar = toIntercept.target?.let { it.revision == screenId } == true
        val isInstance = hasInstanceTag(toIntercept)

        if (needAuth && !isLoggedIn && !needTopBar && !isInstance) {
            // Mutates the requested action itself; if the store lacks the screen, the original
            // target stays, yet the bundle is still returned and later strategies are skipped.
            toIntercept.target = createTopBarScreen() ?: toIntercept.target
            return ActionBundle(toIntercept)
        }

        return null
    }

    companion object {
        private val instanceTags = listOf("instance_list", "INSTANCE")
    }
}
