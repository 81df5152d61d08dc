/*
 * Turns one event into the flat set of values that a row displays, using EventDelegate for time
 * texts and the environment for feature switches. Every value is computed once in create, so the
 * result is a snapshot, and its data-class equality drives EventCellItem.equals. Participation
 * text appears only on a foreign user's schedule. Relation checks use either the current user or
 * the foreign user.
 */
package app.events

import android.content.Context
import app.R
import app.launcher.ActivityLauncher
import app.booking.Event
import app.entity5.Entity
import app.event.list.EventTags
import app.json.NameResolver
import app.listing.ListInstanceIndicatorVm
import app.meeting.EventDelegate
import app.session.UserManager

data class ListEventVm(
        val programId: Int?,
        val showTimer: Boolean,
        val timeLeft: String?,
        val timeBefore: String?,
        val name: String?,
        val comment: String?,
        val isExpired: Boolean,
        val tags: EventTags.TagGroups,
        val placeName: String,
        val eventTime: String,
        val isFavorite: Boolean,
        val isRelatedWitMe: Boolean,
        val participationStatus: String?,
        val indicatorInstance: ListInstanceIndicatorVm?) {

    companion object Factory {
        // The factory under the name the callers use
        val FACTORY get() = this

        fun create(
                event: Event, parent: EventCellItem,
                environment: EventScreenEnvironment): ListEventVm {
            val e = event.entity
            // The parent's current activity supplies the Context for every text lookup below.
            val activity = parent.currentActivity
            val showTimer = environment.isShowTimer

            val d = EventDelegate(parent, e, environment.displayInfo)

            return ListEventVm(
                    programId = e.numericId,
                    timeLeft = if (showTimer) d.getStartsInText(activity) else null,
                    timeBefore = if (showTimer) d.getEndsInText(activity) else null,
                    showTimer = showTimer,
                    name = event.name,
                    comment = event.comment,
                    isExpired = d.isExpired(),
                    tags = EventTags.buildTags(e),
                    placeName =
                            EventDelegate.joinChainTitles(e, environment.isShowParentPlace),
                    eventTime = d.getTimeText(activity),
                    isFavorite = ActivityLauncher.isFavoriteFor(event.entity, environment.settings),
                    isRelatedWitMe = hasUserRole(e, environment.userManager),
                    participationStatus = buildParticipationText(activity, environment, event),
                    indicatorInstance = ListInstanceIndicatorVm.create(event.envId))
        }

        private fun buildParticipationText(
                ctx: Context,
                environment: EventScreenEnvironment,
                event: Event): String? {
            // Participation roles are only shown on a foreign user's schedule
            if (!environment.isForeignSchedule) {
                return null
            }
            // With no foreign user found, the relation list is empty and the method returns null.
            // For relation types "speaker" and "moderator", each is resolved to a display name and
            // joined as "speaker-name, moderator-name" into the participates_as string.
            val user = environment.foreignUser
            val self = user?.let { event.entity.getRelationsWith(it) } ?: emptyList()
            val formattedName =
                    self.map { it.relType }.joinToString(", ") { NameResolver.resolveName(it, "user", 1) }
            if (formattedName.length > 0) {
                return ctx.getString(R.string.participates_as, formattedName)
            }
            return null
        }

        /**
         * True when the entity has a "user" relation to the given user id. That is the current
         * user unless another manager is passed.
         */
        fun hasUserRole(e: Entity, um: UserManager = UserManager.getInstance()): Boolean = e.hasRelation(
                "user",
                um.userId)
    }
}
