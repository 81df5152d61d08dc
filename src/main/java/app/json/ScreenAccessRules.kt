/*
 * A screen is hidden when it has any protected component type. The feature is available only when
 * isSaas() holds, navigation has at most one line, and the current line, if there is one, has no
 * queued actions.
 */
package app.json

import app.screen.ScreenComponent
import config.ApiKeys
import navigation.stack.NavigationStack

object ScreenAccessRules {

    private val protectedScreenKeys =
        listOf("REQUIRED_INPUT_CODE", "INPUT_CODE", "auth", "privateOffice_EDIT")

    val instanceScreenKeys =
        listOf("instance_list", "INSTANCE")

    fun shouldHideScreen(screenComponent: ScreenComponent): Boolean =
        screenComponent.hasAnyComponentType(protectedScreenKeys)

    fun isFeatureEnabled(): Boolean =
        ApiKeys.instance.isSaas()

    /**
     * The JvmName keeps this getter from clashing on the JVM with the isFeatureEnabled() function.
     */
    val isFeatureEnabled: Boolean @JvmName("isFeatureEnabledValue") get() = isFeatureEnabled()

    fun isAvailableForUser(): Boolean {
        val featureEnabled = isFeatureEnabled()
        val singleLine = NavigationStack.lineCount() <= 1
        val hasQueuedActions = NavigationStack.currentLine()?.hasQueuedActions() ?: false
        return featureEnabled && singleLine && !hasQueuedActions
    }
}
