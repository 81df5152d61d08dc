/*
 * Builds the named Event objects used across the app, each pairing a string name with an optional
 * payload. Several factories share one name with different payloads. "listUpdate" carries an
 * instance id, a boolean, or the default menu component id read from settings.
 * "SPECIAL_ENTITY_UPDATED" carries EntityChangeInfo built either from an id, type and flags or
 * from a generated id and flags. Some entity methods are plain aliases of others.
 */
package events2

import app.agenda.ScrollState
import app.attach.Event
import app.collection.EntityChangeInfo
import app.collection.EntityDeleteInfo
import app.entity5.Entity
import app.filter.FilterFactory
import app.note.NoteEvent
import app.settings.SettingsManager
import app.synopsis.SynopsisFragment

object EventFactory {

    @JvmStatic
    fun scrollEvent(screenHashcode: Int, contentOffset: ScrollState.ContentOffset, dx: Int, dy: Int): Event {
        // The screen hash code, content offset and scroll deltas are bundled into one ScrollState
        // payload.
        return Event("onScrollEvent", ScrollState(screenHashcode, contentOffset, dx, dy))
    }

    fun synopsisEdited(synopsis: SynopsisFragment): Event {
        return Event("SYNOPSIS_EDITED", synopsis)
    }

    fun specialEntityDeleted(id: Int? = null, generatedId: Int? = null, type: String): Event {
        // Both ids may be null; note that EntityDeleteInfo takes them in the order id, type,
        // generatedId.
        return Event("SPECIAL_ENTITY_DELETED", EntityDeleteInfo(id, type, generatedId))
    }

    fun filterByTime(start: Int, end: Int): Event {
        // The payload is a time-range filter built from start and end, not the raw numbers.
        return Event("filterEventTime", FilterFactory.createTimeRangeFilter(start, end))
    }

    fun synopsisLiked(synopsis: SynopsisFragment): Event {
        return Event("SYNOPSIS_LIKED", synopsis)
    }

    fun noteClick(): Event {
        return Event("NOTE_CLICK")
    }

    fun pollVoted(): Event {
        return Event("pollWasVoted")
    }

    fun newSynopsisReceived(): Event {
        return Event("RECEIVE_NEW_SYNOPSIS")
    }

    fun saasEventsMenuMode(): Event {
        return Event("SET_SAAS_EVENTS_MENU_MODE")
    }

    fun saasMenuMode(): Event {
        return Event("SET_SAAS_MENU_MENU_MODE")
    }

    fun discussionUpdated(): Event {
        return Event("discussionIsUpdated")
    }

    fun listUpdateWithId(instanceId: Int?): Event {
        return Event("listUpdate", instanceId)
    }

    /**
     * Same name as listUpdateWithId, so receivers get either an Int? or a Boolean under
     * "listUpdate".
     */
    fun listUpdateWithFlag(checked: Boolean): Event {
        return Event("listUpdate", checked)
    }

    /** Asks the menu lists to reload (a "listUpdate" for the default menu component). */
    fun createUpdateMenuEvent(): Event = listUpdateWithValue()

    fun marksAmountUpdated(): Event {
        return Event("UPDATE_MARKS_AMOUNT")
    }

    /**
     * The default menu component id is read from settings at call time, so each event reflects the
     * current settings.
     */
    fun listUpdateWithValue(): Event {
        val screenSettings =
                SettingsManager.getInstance().getSettingsHolder()
        val instanceId = screenSettings.defaultMenuComponentId
        return Event("listUpdate", instanceId)
    }

    fun notesUpdated(eventNoteType: NoteEvent.EventType, entity: Entity? = null): Event {
        val noteEvent = NoteEvent(eventNoteType, entity)
        return Event("notesIsUpdated", noteEvent)
    }

    fun iconTitleUpdated(iconName: String): Event {
        return Event("updateIconTitle", iconName)
    }

    fun specialEntityUpdated(id: Int, type: String, flags: List<String> = emptyList()): Event {
        return Event("SPECIAL_ENTITY_UPDATED", EntityChangeInfo(id, type, flags))
    }

    fun specialEntityFlagsUpdated(generatedId: Int, flags: List<String> = emptyList()): Event {
        // The EntityChangeInfo constructor used here takes no type, unlike the one in
        // specialEntityUpdated.
        return Event("SPECIAL_ENTITY_UPDATED", EntityChangeInfo(generatedId, flags))
    }

    /** The entity with this generated id changed, with no particular flags named. */
    fun entityUpdated(generatedId: Int): Event = specialEntityFlagsUpdated(generatedId)

    /**
     * Gives the same event as entityUpdate below: "SPECIAL_ENTITY_UPDATED" with empty flags.
     */
    fun entityUpdated(id: Int, type: String): Event = specialEntityUpdated(id, type)

    fun entityUpdate(id: Int, type: String): Event = specialEntityUpdated(id, type)
}
