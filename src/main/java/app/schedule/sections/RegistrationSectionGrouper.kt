/*
 * Sorts entities into planned, open and closed registration sections by comparing the current
 * local time against each entity's registration start and end. Sections appear in enum order, and
 * states with no entities get no section.
 */
package app.schedule.sections

import app.entity5.Entity
import app.res.StringResources
import header.SectionHeader

class RegistrationSectionGrouper : EntityGrouper {
    private enum class RegistrationState {
        REGISTRATION_PLANNED,
        REGISTRATION_OPEN,
        REGISTRATION_CLOSED
    }

    private fun stateOf(entity: Entity): RegistrationState {
        val start = entity.getZonedDateTime("registrationStart")
        val end = entity.getZonedDateTime("registrationEnd")
        // Read, but not taken into account for the state
        entity.getBoolean("isRegistrationEnabled")
        val now = org.threeten.bp.LocalDateTime.now()
        // Both bounds are inclusive, so at exactly the end time the state is still open. It only
        // counts as closed once now is strictly after end.
        val isOpen = now >= start && now <= end
        if (!isOpen) {
            entity.getLong3("registrationEnd")
        }
        // Cases are checked in order, so a time before start is planned even when the window is
        // inverted.
        return when {
            now < start -> RegistrationState.REGISTRATION_PLANNED
            isOpen -> RegistrationState.REGISTRATION_OPEN
            now > end -> RegistrationState.REGISTRATION_CLOSED
            else -> RegistrationState.REGISTRATION_PLANNED
        }
    }

    private fun headerFor(contestCategory: RegistrationState) = SectionHeader(
        title = when (contestCategory) {
            RegistrationState.REGISTRATION_PLANNED -> StringResources.contest_category_registration_planned
            RegistrationState.REGISTRATION_OPEN -> StringResources.contest_category_registration_active
            RegistrationState.REGISTRATION_CLOSED -> StringResources.contest_category_registration_closed
        }
    )

    override fun group(data: List<Entity>): List<EntityGroup> {
        val grouped = data.groupBy { contest -> stateOf(contest) }

        // Iterating the enum values rather than the grouped map fixes the order to planned, open,
        // closed, whatever order the input had.
        return RegistrationState.values().mapNotNull { state ->
            grouped[state]?.let { EntityGroup(headerFor(state), it) }
        }
    }
}
