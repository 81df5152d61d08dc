/*
 * Shows one entity as a vertically scrolling page of stacked parts. Each sub-part is created
 * together with the object, createView lays their holders into a single divided column, and
 * onViewReady fills them from a Speaker wrapper of the entity. The column and the media label
 * holder are lateinit, so createView must run before any binding. Events go to the base class
 * first and then on to the bookmark part.
 */
package app.channel.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.attach.Event
import app.booking.Speaker
import app.bookmark.BookmarkComponent
import app.component.BaseComponent
import app.entity5.ComponentHost
import hashtags.HashTagsAdapter
import app.image.ImagePresenter
import app.fentalix.MediasPartModule
import app.permissions.PermissionChecker
import app.poll.vote.EntityVotePart
import app.res.AppResources
import app.res.StringResources
import app.social.link.ImageLink
import sociallinks.SocialLinksPresenter
import app.speakers.SpeakerPresenter
import app.textfield.TextItem
import app.ui.labels.LabeledHolder
import app.websitelink.WebsiteLinkPresenter
import ui.entitylist.EntityListAdapter
import ui.entitylist.PlaceListAdapter
import ui.text.BoldTextStyle
import ui.text.DarkTextStyle
import ui.text.RedCenteredTextStyle

class ChannelWorkshopPart(
        obj: ComponentHost<*, *>,
        parent: BaseComponent?
) : EntityVotePart(obj, parent) {
    /**
     * Built once at construction; it is the only value bindModel is ever called with, so all
     * displayed data comes from this wrapper.
     */
    private val workshopModel = Speaker(entity)

    private val accessPart = WebsiteLinkPresenter.FACTORY.create(currentActivity)
    private val linksPart = ImagePresenter.create(context)
    private val descriptionPart = TextItem()
    private val titlePart = TextItem()
    private val participantsPart = SocialLinksPresenter.create(currentActivity)
    private val eventPart = BookmarkComponent.create(this, entity.id, entity.type)
    /**
     * Null when the hideHashtagOnResidentScreen flag is enabled; every later use is null-safe, so
     * the hashtag row is then neither added nor bound.
     */
    private val trackTermPart = createTrackTermPart()
    private val mediaTitlePart = TextItem(string(StringResources.media_files_title))
    private val mediaFilesPart = MediasPartModule(currentActivity)
    private val notifyPart = TextItem()

    private val relatedLinksPart = EntityListAdapter(this)
    private val speakerPart = SpeakerPresenter.create(currentActivity)
    private val relatedPlacePart = PlaceListAdapter(this)

    /**
     * Both are assigned only inside createView; bindModel reads titledMediaPartView, so binding
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var table: LinearLayout
    private lateinit var titledMediaPartView: LabeledHolder

    /**
     * Pushes model values into each part, and rows with no data are hidden. For example, an empty
     * socialLinks list hides the participants row, and no matching media hides the whole labeled
     * media block.
     */
    private fun bindModel(c: Speaker) {
        val link = c.link
        accessPart.onLinkChanged(link)

        linksPart.updateSource(ImageLink(c.imageEntity))
        descriptionPart.text = c.name

        titlePart.text = link
        // The holder?. call skips the visibility update when this part has no holder yet.
        titlePart.holder?.isVisible = !link.isNullOrBlank()
        val links = c.socialLinks
        participantsPart.updateLinks(links)
        participantsPart.holder?.isVisible = links.isNotEmpty()

        realmPart.text = buildVoteStatusText(c.entity)

        votePart.update(c.entity)

        // Only related entities of the track and term types become hashtags, tagged with the
        // parent entity's type.
        trackTermPart?.setHashTags(
                parentType = c.entity.type,
                data = c.entity.getRelatedByTypes("track", "term")
        )

        mediaFilesPart.showMedia(c.entity, listOf("audio", "video", "assetGallery", "document"))
        // Must follow showMedia so that data reflects the four media types just listed; when none
        // match, the label and the files are hidden together.
        titledMediaPartView.isVisible = mediaFilesPart.data.isNotEmpty()

        notifyPart.text = c.info

        // Related exhibit, catalog and event entities share one list, while places get their own
        // list further down, after the speaker part.
        relatedLinksPart.addEntityByTypes(c.entity, "exhibit", "catalog", "event")

        speakerPart.loadEntity(c.entity)
        relatedPlacePart.addEntityByTypes(c.entity, "place")
    }

    private fun createTrackTermPart() =
            if (!PermissionChecker.isEnabled("hideHashtagOnResidentScreen")) {
                HashTagsAdapter(currentActivity)
            } else null

    /**
     * The base class handles the event first; then the same event goes to the bookmark part shown
     * in the header.
     */
    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        eventPart.onEvent(eventObject)
    }

    /**
     * The order of the addView calls below is the on-screen order, from top to bottom, inside a
     * full-size scroll view.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val out = NestedScrollView(ctx).apply {
            isNestedScrollingEnabled = true
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            addView(LinearLayout(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                orientation = LinearLayout.VERTICAL
                // Draws the 8dp divider above the first row, between rows and below the last row.
                showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
                dividerDrawable = ContextCompat.getDrawable(ctx, AppResources.divider_8dp)

            }.also { table = it })
        }
        table.addView(accessPart.getOrCreateHolder(ctx, table).rootView)
        table.addView(linksPart.getOrCreateHolder(ctx, table).root)
        // The header row puts the entity name, bold at 20sp, into one frame and the bookmark part
        // into the other.
        WorkshopTitleHeader.inflate3(ctx, table).also { header ->
            table.addView(header.rootView)
            header.titleFrame.addView(descriptionPart.getOrCreateHolder(ctx, header.titleFrame).apply { applyStylers(BoldTextStyle(textSize = 20f)) }.root)
            header.favoriteFrame.addView(eventPart.getOrCreateHolder(ctx, header.favoriteFrame).root)
        }
        table.addView(participantsPart.getOrCreateHolder(ctx, table).root)
        table.addView(realmPart.createWithStylers(ctx, table, RedCenteredTextStyle()).root)

        table.addView(votePart.getOrCreateViewHolder(ctx, table).view)
        table.addView(notifyPart.getOrCreateHolder(ctx, table).apply { applyStylers(DarkTextStyle()) }.root)
        // The hashtag row exists only when the flag allowed trackTermPart to be created.
        trackTermPart?.also { trackTermPart ->
            table.addView(trackTermPart.getOrCreateViewHolder(ctx, table).view)
        }

        // Kept in a field so bindModel can show or hide the label and the media files as one
        // block.
        titledMediaPartView = LabeledHolder.FACTORY.inflate(ctx).also { holder ->
            table.addView(holder.root)
            holder.labelContainer.addView(mediaTitlePart.getOrCreateHolder(ctx, holder.labelContainer).apply { applyStylers(BoldTextStyle()) }.root)
            holder.labeledContainer.addView(mediaFilesPart.getOrCreateViewHolder(ctx, holder.labeledContainer).view)
        }
        table.addView(relatedLinksPart.getOrCreateViewHolder(ctx, table).view)
        table.addView(speakerPart.getOrCreateHolder(ctx, table).root)
        table.addView(relatedPlacePart.getOrCreateViewHolder(ctx, table).view)
        return out
    }

    /**
     * Binds once the base class reports the view ready. This relies on createView having already
     * assigned table and titledMediaPartView.
     */
    override fun onViewReady(v: View) {
        super.onViewReady(v)

        bindModel(workshopModel)
    }
}
