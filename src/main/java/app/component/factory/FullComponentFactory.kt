/*
 * Maps each list entry's type string to the list item class that renders it, and falls back to a
 * default item for any type it does not recognise. createComponent is the single entry point and
 * matches compObj.type exactly and case-sensitively, so "LEADER" and "leader" are different keys.
 * Several types share one item class, such as poll and quiz, or video and assetVideo. All event
 * cells built by one factory receive the same EventScreenEnvironment, which the factory creates on
 * first use and keeps for its lifetime.
 */
package app.component.factory

import company.CompanyListItem
import app.component.BaseComponent
import app.entity5.Query
import app.event.list.BaseListItem
import app.event.list.DefaultListItem
import app.event.list.LeaderListItem
import app.event.list.PointsItem
import app.event.list.StaticTextItem
import app.events.EventCellItem
import app.events.EventScreenEnvironment
import app.exhibit.ExhibitItemComponent
import app.poster.PosterListItem
import ticketlist.TicketListItem
import app.product2.ProductComponent
import app.program2.ProgramItemHolder
import app.list.ui.EntityListComponent
import app.news3.NewsItem
import app.groups.GroupListItem
import app.loyalty2.LoyaltyListItem
import app.translation.ui.TranslationItem
import app.mediabox.MediaBoxItem
import app.channellist.ChannelListItem
import app.assets.ui.AssetMediaComponent
import app.media.assets.AddButtonMediaItem
import app.media.assets.AssetMediaItem
import app.media.assets.PlainMediaItem
import meetinglist.MeetingListItem
import contest2.ContestListItem
import app.sections.ListSectionItem
import app.qrscanner.QrScannedItem
import app.poll.VotePollItem
import push.list.PushListItem
import app.user.list.UserListItem
import app.user.list.UserListSettings
import place.list.PlaceItemView
import section.SectionHeader
import form.submission.FormSubmissionItem
import records.RecordListItem
import app.catalog.CatalogListItem

class FullComponentFactory : ComponentFactory() {
    /**
     * Passed to user items when set; while it is null, each user item gets its own new
     * UserListSettings built for its parent.
     */
    private var userComponentCache: UserListSettings? = null
    override fun createComponent(compObj: Query, parent: BaseComponent?): BaseListItem {
        // Every branch returns directly, so the when only selects the item class; the parent is
        // passed through unchanged and may be null.
        return when (compObj.type) {
            "place" -> {
                return PlaceItemView(compObj, parent)
            }

            "points" -> {
                return PointsItem(compObj, parent)
            }

            "MEDIA_BOX" -> {
                // Upper-case keys such as MEDIA_BOX, LEADER and ENTITY_QR_SCANNED are matched
                // literally, like the rest.
                return MediaBoxItem(compObj, parent)
            }

            "news" -> return NewsItem(compObj, parent)
            "user" -> {
                return UserListItem(compObj, parent, userComponentCache ?: UserListSettings(parent))
            }

            "organization" -> {
                return CompanyListItem(compObj, parent)
            }

            "catalog" -> {
                return CatalogListItem(compObj, parent)
            }

            "program" -> {
                return ProgramItemHolder(compObj, parent)
            }

            "ticket" -> {
                return TicketListItem(compObj, parent)
            }

            "meeting" -> return MeetingListItem(
                compObj,
                parent
            )
            "record" -> return RecordListItem(compObj, parent)
            "poster" -> return PosterListItem(compObj, parent)
            "product" -> return ProductComponent(compObj, parent)
            "broadcast_item" -> return TranslationItem(
                compObj,
                parent
            )

            "contest" -> return ContestListItem(compObj, parent)
            "section" -> return ListSectionItem(
                compObj,
                parent
            )

            "menu" -> return EntityListComponent.createItemComponent(
                compObj,
                parent
            )

            "poll" -> return VotePollItem(compObj, parent)
            "quiz" -> return VotePollItem(compObj, parent)
            "audio" -> return AssetMediaItem(compObj, parent)
            "assetAudio" -> return AssetMediaItem(
                compObj,
                parent
            )

            "video" -> return PlainMediaItem(compObj, parent)
            "assetVideo" -> return PlainMediaItem(compObj, parent)
            "assetGallery" -> return AddButtonMediaItem(
                compObj,
                parent
            )

            "document" -> return AssetMediaComponent(
                compObj,
                parent
            )

            "group" -> return GroupListItem(compObj, parent)
            "loyalty" -> return LoyaltyListItem(compObj, parent)
            "static" -> return StaticTextItem(compObj, parent)
            "submission" -> return FormSubmissionItem(
                compObj,
                parent
            )

            "push" -> return PushListItem(compObj, parent)
            "LEADER" -> return LeaderListItem(compObj, parent)
            "event" -> {
                // Reuses the single lazily created environment and points it at the current parent
                // before building the cell. After several calls it refers to the parent of the
                // most recent event item, and every cell holding it sees that parent.
                val event: EventScreenEnvironment = eventComponent
                event.component = parent
                return EventCellItem(compObj, parent, event)
            }

            "channel" -> return ChannelListItem(compObj, parent)
            "ENTITY_QR_SCANNED" -> return QrScannedItem(compObj, parent)
            "exhibit" -> return ExhibitItemComponent(
                compObj,
                parent
            )

            "SECTION_HEADER" -> return SectionHeader(
                compObj,
                parent
            )

            else -> return createDefaultComponent(compObj, parent)
        }
    }

    /**
     * Used for every type the when does not list; for example, an empty or misspelled type string
     * ends up as a DefaultListItem.
     */
    protected open fun createDefaultComponent(compObj: Query, parent: BaseComponent?): BaseListItem {
        return DefaultListItem(compObj, parent)
    }

    /**
     * Created with the first event item and then kept; Kotlin's lazy is synchronized by default,
     * so concurrent first calls still get one instance.
     */
    private val eventComponent: EventScreenEnvironment by lazy(::EventScreenEnvironment)

    companion object
}
