/*
 * Fills an indoor map card for a tapped venue polygon and wires its tap to a content action. bind
 * picks one builder by venue type and related data. Each builder returns an IndoorSnippetInfo, and
 * bindInfo renders it and sets up the click. Several builders also write the title and subtitle
 * straight into the binding before bindInfo writes them again from the returned info. Each builder
 * chooses between an action that opens the related entities and one that opens the venue itself,
 * based on isContentRequired().
 */
package app.map2

import android.view.View
import app.action2.ActionFactory
import app.booking.ExhibitorInfo
import app.booking.Speaker
import app.component.BaseComponent
import app.databinding.CardItemBinding4
import app.entity5.Entity
import app.json.ShareHelper
import app.navigation.launch
import app.nullsafety.isNotNull
import app.place2.Venue
import app.res.StringResources
import app.settings.SettingsManager
import app.tasks.PluralIds
import app.view.setVisible
import content.base.ContentState

internal class IndoorSnippetPresenter(
        parent: BaseComponent,
        private val binding: CardItemBinding4) : ContentState<BaseComponent, PlacePolygon>(parent) {

    /**
     * Read once when the presenter is built, so a later settings change does not affect an
     * existing presenter.
     */
    private val contentEnabled = SettingsManager.get().isForceToContentOnIndoor
    override fun isContentAvailable(): Boolean = contentEnabled

    private fun buildContentAction(place: Venue) =
            ActionFactory.contentAction(place.entity, null, "content")

    private fun buildPlaceInfo(keeper: PlacePolygon): IndoorSnippetInfo {
        return IndoorSnippetInfo(keeper.place.name, "",
                buildContentAction(keeper.place))
    }

    /**
     * A single exhibitor shows its own name and opens its entity. Several show a plural count from
     * the residents plural resource and open them as a titled list. When content is not required,
     * the action falls back to the venue.
     */
    private fun buildExhibitsInfo(keeper: PlacePolygon, exhibits: List<ExhibitorInfo>): IndoorSnippetInfo {
        val companies = exhibits.size
        val isSingleExhibition = companies == 1
        val description = if (isSingleExhibition)
            exhibits[0].name
        else
            ShareHelper.getPluralString(PluralIds.residents, companies)

        val title = keeper.place.name
        bindTitleAndInfo(title, description)
        val action = if (isContentRequired()) {
            if (isSingleExhibition)
                ActionFactory.contentAction(exhibits.first().entity, null, "content")
            else
                ActionFactory.entitiesContentAction("list", title, exhibits.map(ExhibitorInfo::entity))
        } else buildContentAction(keeper.place)

        return IndoorSnippetInfo(title, description, action)
    }

    /**
     * Same structure as buildExhibitsInfo, but uses speakers and the partners plural.
     */
    private fun buildPartnersInfo(keeper: PlacePolygon, partners: List<Speaker>): IndoorSnippetInfo {
        val partnersCount = partners.size
        val isSinglePartner = partnersCount == 1
        val description = if (isSinglePartner) {
            partners[0].name
        } else {
            ShareHelper.getPluralString(PluralIds.partners, partnersCount)
        }

        val title = keeper.place.name
        bindTitleAndInfo(title, description)
        val action = if (isContentRequired()) {
            if (isSinglePartner)
                ActionFactory.contentAction(partners.first().entity, null, "content")
            else
                ActionFactory.entitiesContentAction("list", title, partners.map(Speaker::entity))
        } else buildContentAction(keeper.place)

        return IndoorSnippetInfo(title, description, action)
    }

    private fun buildEmptyInfo(keeper: PlacePolygon): IndoorSnippetInfo {
        return IndoorSnippetInfo(keeper.place.name, "",
                buildContentAction(keeper.place))
    }

    /**
     * The subtitle is the entity's "name" string. The event_title resource is passed as the
     * action's title rather than shown on the card.
     */
    private fun buildEventInfo(keeper: PlacePolygon, eventOrWorkshop: Entity): IndoorSnippetInfo {
        val singleEventTitle = binding.root.resources.getString(StringResources.event_title)
        val action = if (isContentRequired())
            ActionFactory.contentAction(eventOrWorkshop, singleEventTitle, "content")
        else
            buildContentAction(keeper.place)

        return IndoorSnippetInfo(keeper.place.name, eventOrWorkshop.getString("name"),
                action)
    }

    /**
     * The subtitle is always the sessions plural for the list size, even for one item, though only
     * the multi-item case reaches here from bind. A list of one would still open that entity
     * directly.
     */
    private fun buildEventsInfo(keeper: PlacePolygon, eventsOrWorkshops: List<Entity>): IndoorSnippetInfo {
        val title = keeper.place.name
        val sessionsPlural = PluralIds.session
        bindTitleAndInfo(title, ShareHelper.getPluralString(sessionsPlural, eventsOrWorkshops.size))
        val action = if (isContentRequired()) {
            if (eventsOrWorkshops.size == 1)
                ActionFactory.contentAction(eventsOrWorkshops.first(), null, "content")
            else
                ActionFactory.entitiesContentAction("list", title, eventsOrWorkshops)
        } else buildContentAction(keeper.place)

        return IndoorSnippetInfo(title, ShareHelper.getPluralString(sessionsPlural, eventsOrWorkshops.size),
                action)
    }

    /**
     * The title goes into the subtitleText view. An empty subtitle hides the info view and leaves
     * its old text untouched.
     */
    private fun bindTitleAndInfo(title: String, subTitle: String) {
        binding.subtitleText.text = title
        binding.info.setVisible(subTitle.isNotEmpty())
        if (subTitle.isNotEmpty()) binding.info.text = subTitle
    }

    private fun bindInfo(info: IndoorSnippetInfo) {
        binding.entityInfoSubstrate.visibility = View.VISIBLE
        // The arrow hint is shown only when isNotNull() reports an action to launch.
        binding.rightArrow.visibility = if (!info.action.isNotNull()) View.GONE else View.VISIBLE
        bindTitleAndInfo(info.title, info.subTitle)

        binding.entityInfoSubstrate.isClickable = true
        binding.entityInfoSubstrate.isEnabled = true
        binding.entityInfoSubstrate.setOnClickListener {
            // Disabled on the first tap so repeated taps cannot launch the action twice. The next
            // bind enables it again.
            binding.entityInfoSubstrate.isEnabled = false
            launch(info.action, target = parent)
        }
    }

    /**
     * The venue's related data is checked in a fixed order: events/contests first, then
     * exhibitors, then speakers. For example, an "exhibit" venue with no events and three
     * exhibitors, two of which share the same info, dedupes to two. It then gets the residents
     * plural for 2 and a list action. Venues of other types skip all of this and show only their
     * name.
     */
    fun bind(model: PlacePolygon) {
        val snippet = if (model.place.entity.isOfAnyType("event", "contest", "exhibit", "organization")) {
            val relatedEvents = model.place.getEntitiesOfTypes("event", "contest")
            // Exhibitors are deduplicated by info and speakers by link, so repeated entries do not
            // inflate the counts or the lists.
            val relatedExhibits = model.place.exhibitorInfos.distinctBy { it.info }
            val relatedPartners = model.place.speakers.distinctBy { it.link }

            when {
                relatedEvents.isNotEmpty() -> if (relatedEvents.size == 1)
                    buildEventInfo(model, relatedEvents[0])
                else buildEventsInfo(model, relatedEvents)
                relatedExhibits.isNotEmpty() -> buildExhibitsInfo(model, relatedExhibits)
                relatedPartners.isNotEmpty() -> buildPartnersInfo(model, relatedPartners)
                else -> buildEmptyInfo(model)
            }
        } else buildPlaceInfo(model)

        bindInfo(snippet)
    }
}
