/*
 * Replaces an action with an authorization screen when its target needs a signed-in user and no
 * session can be recovered. A target needs authorization when flagged isAuthorizedOnly or when its
 * type or any component type is listed in authTags; a null target never does.
 */
package intercept

import accessfilter.EntityStore
import app.action2.ActionFactory
import navigation.Builder as ScreenBuilder
import app.entity5.ActionObject
import app.entity5.Query
import app.entity5.Screen
import app.network2.ApiManager
import app.res.StringResources
import app.session.UserManager
import app.settings.SettingsManager

class AuthInterceptor(private val screen: Screen?) : InterceptStrategy {

    private fun requiresAuthorization(screen: Screen) =
        screen.getBoolean("isAuthorizedOnly") || authTags.contains(screen.type) || authTags.any { screen.hasComponentType(it) }

    private fun createAuthScreen() = ScreenBuilder()
        .region("content")
        .title(StringResources.authorization_title)
        .component(Query().apply { type = "auth" }, "content")
        .build()

    private fun findAuthScreen(authScreenId: Int): Screen? {
        val authScreen = EntityStore.findById(authScreenId)

        // A stored screen lacking an auth component in its content region counts as missing, so a
        // new one is built instead.
        authScreen?.findRegion("content")?.findComponent("auth") ?: return null
        return authScreen
    }

    private fun getOrCreateAuthScreen() =
        (findAuthScreen(SettingsManager.instance.getAuthScreenId2) ?: createAuthScreen())

    fun intercept(toIntercept: ActionObject): ActionBundle? {
        val needAuth = screen?.let { requiresAuthorization(it) } ?: false
        if (!needAuth) return null

        val jwt = SettingsManager.instance.jwtSettings
        val oneAccount = jwt?.oneAccountPerPlatform ?: false

        // refreshToken is called only when the user is not logged in; a successful refresh or the
        // one-account setting lets the action pass unchanged.
        return if (!UserManager.ins.isLoggedIn && !ApiManager.instance.refreshToken() && !oneAccount)
            interceptWith(ActionFactory.replaceScreenAction(getOrCreateAuthScreen()))
        else null
    }

    companion object {
        private val authTags = listOf("MEETING_CREATE", "record")
    }
}
