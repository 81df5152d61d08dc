/*
 * Builds the event details menu. buildOptions collects edit, participants, favorite, online
 * translations, question, polling, note, share and translation items in that order, and each
 * helper returns null when its setting, permission or type check fails. It then appends
 * extraOptions. The EventDetailsScreen given at construction handles all clicks and also serves as
 * the Trackable for the shared question option. A companion object holds static helpers that
 * classify an event entity and stamp its dates.
 */
package app.user.menu

import android.content.Context
import app.booking.Event
import app.component.BaseComponent
import app.entity5.Entity
import app.event.EventDetailsScreen
import app.event.EventPermissions
import app.launcher.ActivityLauncher
import app.options.menu.OptionFactory
import app.options.menu.OptionItem
import app.res.AppResources
import app.res.ColorIds
import app.res.ResourceIds
import app.res.StringResources
import app.session.UserManager
import app.settings.SettingsManager
import org.joda.time.DateTime

class EventOptionsProvider(private val component: EventDetailsScreen) :
    BaseOptionsProvider<Event>() {
    /**
     * Both values are fetched once when the provider is created and reused by every buildOptions
     * call.
     */
    private val config = SettingsManager.getInstance()
    private val userProfile = UserManager.FACTORY.instance

    override fun getOptions(component: BaseComponent, entity: Entity): List<OptionItem> {
        return buildOptions(component, Event(entity))
    }

    /**
     * The component parameter shadows the constructor property. Here, plain component is the
     * BaseComponent argument, while this.component is the EventDetailsScreen used for handlers and
     * online translations.
     */
    fun buildOptions(component: BaseComponent, entityWrapper: Event): List<OptionItem> {
        val activity = component.currentActivity2
        // Nulls are filtered before extraOptions is appended, so any extra items always come last.
        return listOfNotNull<OptionItem>(
            editOption(activity),
            OptionFactory.createParticipantsOption(component, entityWrapper.entity),
            favoriteOption(activity, entityWrapper),
            OptionFactory.createOnlineTranslationsOption(this.component.currentActivity2, entityWrapper.entity),
            questionOption(component, entityWrapper, this.component),
            pollingOption(activity),
            noteOption(component, entityWrapper),
            shareOption(activity),
            translationOption(activity, entityWrapper)
        ) + extraOptions(activity, entityWrapper)
    }


    fun isFavoriteEnabled(): Boolean {
        return config.isAddToMyScheduleEnabled2
    }


    fun isBroadcast(event: Event): Boolean {
        return event.hasType("broadcast_item")
    }

    private fun extraOptions(context: Context, event1: Event): List<OptionItem> {
        return emptyList()
    }


    private fun editOption(context: Context): OptionItem? {
        return if (EventPermissions.canCreateOrEdit()) {
            OptionItem(
                ResourceIds.option_event_edit,
                AppResources.ic_edit_new_24dp,
                context.getString(StringResources.edit),
                this.component::invokeEditAction
            )
        } else {
            null
        }
    }


    /**
     * The three branches share one handler, invokeActionToSchedule. A user relation shows a done
     * icon with false; a scheduled broadcast shows the same icon with true; otherwise an add icon
     * is shown. The user relation is checked first, so it wins when both conditions hold.
     */
    private fun favoriteOption(context: Context, event: Event): OptionItem? {
        if (!isFavoriteEnabled()) {
            return null
        }
        return if (event.entity.hasRelation("user", userProfile.userId)) {
            OptionItem(
                ResourceIds.option_event_favorite,
                AppResources.ic_done,
                context.getString(StringResources.event_is_liked),
                this.component::invokeActionToSchedule, false,
                ColorIds.text_light_primary,
                ColorIds.saas_green_selector
            )
        } else if (ActivityLauncher.isBroadcastScheduled(event.entity)) {
            OptionItem(
                ResourceIds.option_event_favorite,
                AppResources.ic_done,
                context.getString(StringResources.event_is_liked),
                this.component::invokeActionToSchedule, true,
                ColorIds.text_light_primary,
                ColorIds.saas_green_selector
            )
        } else {
            OptionItem(
                ResourceIds.option_event_favorite,
                AppResources.ic_add,
                context.getString(StringResources.event_option_to_schedule),
                this.component::invokeActionToSchedule
            )
        }
    }


    private fun shareOption(context: Context): OptionItem? {
        // Share appears only when the event-screen share setting is enabled.
        return if (config.isShowShareOnEventScreenEnabled2) {
            OptionItem(
                ResourceIds.option_event_share,
                AppResources.ic_event_option_share,
                context.getString(StringResources.event_option_share),
                this.component::invokeActionShare
            )
        } else {
            null
        }
    }

    private fun translationOption(context: Context, event: Event): OptionItem? {
        // Only entities typed "broadcast_item" get the translation item.
        return if (isBroadcast(event)) {
            OptionItem(
                ResourceIds.option_event_translation,
                AppResources.ic_event_option_translation,
                context.getString(StringResources.event_option_translation),
                this.component::invokeBroadcastAction
            )
        } else {
            null
        }
    }

    private fun pollingOption(context: Context): OptionItem? {
        val pollingEnabled = config.isPollOnEventEnabled2
        val authorizedOnly = config.isPollEnabledForAuthorized2
        // Example: polling on, authorized-only on and user logged out gives null. With
        // authorized-only off, the item appears regardless of login.
        return if (pollingEnabled && (!authorizedOnly || userProfile.isLoggedIn)) {
            OptionItem(
                ResourceIds.option_event_polling,
                AppResources.ic_option_polling,
                context.getString(StringResources.option_polling),
                this.component::invokeActionPolling
            )
        } else {
            null
        }
    }

    companion object EventDateUpdater {
        /** True for an entity of type "event". */
        fun isEvent(entity: Entity): Boolean = entity.type == "event"

        // Sets the entity's start and end dates to the current time.
        fun updateEventDates(entity: Entity): Boolean {
            val config = SettingsManager.getInstance()
            // Joda DateTime is immutable, so reusing one instance for both parameters leaves
            // dateStart equal to dateEnd at the moment of the call.
            val start = DateTime.now()
            val end = start
            entity.param("dateStart").setDateTime(start)
            entity.param("dateEnd").setDateTime(end)
            config.isShowDocumentOnEventOnlyAfterStart2
            config.isHideDocumentOnEventAfterEnd2
            return true
        }
    }
}
