/*
 * Builds the contest screen menu. getOptions wraps the entity in EventRegistration, and
 * buildOptions asks ContestStatusHelper for participation, registration and contest status. From
 * those three states it chooses among participate, cancel-participation and vote items, placed
 * after the shared participants and online translations items from OptionFactory. Click handlers
 * are method references on the ContestDetailView passed at construction, so that view receives
 * every tap.
 */
package app.user.menu

import app.booking.EventRegistration
import app.component.BaseComponent
import app.entity5.Entity
import app.options.menu.OptionFactory
import app.options.menu.OptionItem
import app.participants.ContestStatusHelper
import app.res.AppResources
import app.res.ColorIds
import app.res.ResourceIds
import app.res.StringResources
import app.settings.SettingsManager
import contest.ContestDetailView
import contest.ContestStatus
import contest.ParticipationState
import contest.RegistrationState

class ContestOptionsProvider(private val component: ContestDetailView) :
    BaseOptionsProvider<EventRegistration>() {

    override fun getOptions(baseComponent: BaseComponent, entity: Entity): List<OptionItem> {
        return buildOptions(baseComponent, EventRegistration(entity))
    }

    fun buildOptions(baseComponent: BaseComponent, entityWrapper: EventRegistration): List<OptionItem> {
        val status = entityWrapper.status
        // Participation state is derived from the raw status, while registration and contest state
        // are derived from the whole wrapper.
        val participationState = ContestStatusHelper.getParticipationStatus(status)
        val registrationState = ContestStatusHelper.getRegistrationStatus(entityWrapper)
        val contestStatus = ContestStatusHelper.getEventStatus(entityWrapper)
        val isParticipant = participationState == ParticipationState.PARTICIPATING
        // Example: NOT_PARTICIPATING with REGISTRATION_AVAILABLE but contest ENDED gives false, so
        // no participate item is offered.
        val isCanParticipate = participationState == ParticipationState.NOT_PARTICIPATING && registrationState == RegistrationState.REGISTRATION_AVAILABLE && contestStatus != ContestStatus.ENDED
        // Whenever isCanParticipate is true this is also true, so the participate item built below
        // always receives true as its fifth argument.
        val enableRegistration = registrationState == RegistrationState.REGISTRATION_AVAILABLE && contestStatus != ContestStatus.ENDED
        val canShowPoll = canShowPoll(entityWrapper, participationState)
        // The activity comes from the ContestDetailView rather than from baseComponent, and is
        // used only for the online translations option.
        val activity = component.currentActivity2
        // Null entries are dropped and the remaining items keep this order. Participate needs
        // NOT_PARTICIPATING and cancel needs PARTICIPATING, so at most one of the two items
        // sharing option_contest_participation appears.
        return listOfNotNull<OptionItem>(
            OptionFactory.createParticipantsOption(baseComponent, entityWrapper.entity),
            OptionFactory.createOnlineTranslationsOption(activity, entityWrapper.entity),
            if (isCanParticipate) {
                OptionItem(
                    ResourceIds.option_contest_participation,
                    AppResources.ic_add_circled_32dp,
                    baseComponent.getString2(StringResources.component_contest_entity_participate),
                    component::onParticipationClick,
                    enableRegistration
                )
            } else null,
            if (isParticipant) {
                // Cancelling is drawn with the red selector color and passes false where the
                // participate item passes enableRegistration.
                OptionItem(
                    ResourceIds.option_contest_participation,
                    AppResources.ic_remove_circled,
                    baseComponent.getString2(StringResources.component_contest_entity_cancel_participation),
                    component::onCancelParticipationClick,
                    false,
                    ColorIds.saas_red_selector
                )
            } else null,
            if (canShowPoll) {
                OptionItem(
                    ResourceIds.option_contest_vote,
                    AppResources.ic_contest_vote,
                    baseComponent.getString2(StringResources.component_contest_entity_vote),
                    component::onVoteClick
                )
            } else null
        )
    }

    /**
     * Example: with the registered-only setting on and state NOT_PARTICIPATING, this returns false
     * even for a "poll" entity. With the setting off, the "poll" type alone decides.
     */
    private fun canShowPoll(
        entityWrapper: EventRegistration,
        participationState: ParticipationState
    ): Boolean {
        if (SettingsManager.getInstance().isShowPollOnContestOnlyForRegistered2 && participationState != ParticipationState.PARTICIPATING) {
            return false
        }
        return entityWrapper.hasType("poll")
    }
}
