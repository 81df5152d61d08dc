/*
 * Shared building blocks for entity option menus. Each subclass implements getOptions to turn an
 * Entity into a list of OptionItem. Subclasses can also call noteOption and questionOption. Each
 * of these returns an item, or null when its setting, type or permission check fails, so callers
 * can feed the results straight into listOfNotNull.
 */
package app.user.menu

import app.action2.ActionFactory
import app.booking.EntityWrapper
import app.component.BaseComponent
import app.disposable.Trackable
import app.entity5.Entity
import app.launcher.ActivityLauncher
import app.options.menu.OptionItem
import app.permissions.PermissionChecker
import app.res.AppResources
import app.res.ResourceIds
import app.res.StringResources
import app.settings.SettingsManager
import app.user.AskQuestionHelper

abstract class BaseOptionsProvider<T> {
    protected fun noteOption(component: BaseComponent, entityWrapper: EntityWrapper<*>): OptionItem? {
        // The note item exists only while note mode is on in SettingsManager; otherwise the caller
        // gets null and the menu simply lacks it.
        return if (SettingsManager.getInstance().isNoteModeEnabled2) {
            val res =
                if (entityWrapper.hasType("note")) AppResources.note_view_icon else AppResources.ic_option_note
            OptionItem(
                ResourceIds.option_event_note,
                res,
                component.getString2(StringResources.event_option_notes),
                {
                    // The action is built inside the click lambda, so entityWrapper.entity is read
                    // when the item is tapped, not when the menu is built.
                    ActivityLauncher.launch(
                        ActionFactory.entityAction(
                            entityWrapper.entity,
                            false
                        ), component
                    )
                })
        } else {
            null
        }
    }

    protected fun questionOption(
        component: BaseComponent,
        entityWrapper: EntityWrapper<*>,
        rxTrackable: Trackable
    ): OptionItem? {
        val parent = entityWrapper.entity
        val type = parent.type
        // Only "event" and "section" qualify. For type "place", asked is false and the ||
        // short-circuits, so PermissionChecker is never consulted and null is returned.
        val asked = listOf("event", "section").contains(type)
        return if (!asked || !PermissionChecker.canQuestionOnEvent(parent)) null else OptionItem(
            ResourceIds.option_event_question,
            AppResources.ic_seminar,
            component.getString2(StringResources.option_question),
            {
                // The caller's Trackable is passed through to AskQuestionHelper.ask unchanged,
                // along with the component's current activity.
                AskQuestionHelper.ask(
                    component.currentActivity2,
                    rxTrackable,
                    entityWrapper.entity
                )
            })
    }

    /**
     * Implementations return the finished menu; null items must already be filtered out because
     * the return type holds non-null OptionItem.
     */
    abstract fun getOptions(component: BaseComponent, entity: Entity): List<OptionItem>
}
