/*
 * Renders the event header: a themed title and date, a Glide-loaded header image, a flow of tag
 * views and a favorite checkbox. Theme colors and the image are applied once in init, while bind
 * runs for each entity. Each bind creates a fresh BookmarkToggle that drives the checkbox and is
 * exposed as controller, so the adapter can forward events to it. EventTagBuilder both supplies
 * the tag views and arranges the header layout. Factory.create inflates the layout and looks up
 * the child views passed to the constructor.
 */
package app.events.header

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import app.event.EventTagBuilder
import app.colors.ThemeManager
import app.booking.Event
import app.component.ViewComponent
import app.entity5.Entity
import app.json.StandardImage
import app.json.ThemeColors
import app.json.loadUncachedDrawable
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import app.ui.extensions.addViewsToFlow
import app.view.applyText
import app.view.setVisible
import app.meeting.EventDateFormatter
import bookmark.BookmarkToggle
import com.bumptech.glide.Glide

class EventHeaderViewHolder(
    private val c: ViewComponent,
    private val activity: Activity,
    root: View,
    private val headerImage: ImageView,
    private val date: TextView,
    private val title: TextView,
    private val tagFlow: Flow,
    private val tagView: ConstraintLayout,
    private val favoriteBtnWrapper: FrameLayout,
    private val favoriteBtn: CheckBox
) : BaseViewHolder(root) {

    /**
     * Replaced on every bind and null before the first one, which is why callers reach it through
     * safe calls.
     */
    var controller: BookmarkToggle? = null
        private set
    /**
     * Tag views already added to tagFlow; a non-empty list means the flow has been populated.
     */
    private val views: MutableList<View> = mutableListOf()

    init {
        bindColorsAndImage()
    }

    private fun bindColorsAndImage() {
        val color = ThemeColors.themeColor(ThemeManager.ColorType.TINT_COLOR)

        listOf(
            title,
            date
        ).forEach {
            it.setTextColor(color)
        }

        val favoriteColor = ContextCompat.getColor(view.context, ColorIds.favorites_yellow_color)

        // Color state list for the checkbox button: the tint color is passed first and favorites
        // yellow fills the other two states.
        val csl = ThemeColors.createStateColorList(
            color,
            favoriteColor,
            favoriteColor
        )

        CompoundButtonCompat.setButtonTintList(favoriteBtn, csl)

        Glide.with(activity)
            .loadUncachedDrawable(StandardImage.EVENT_HEADER)
            .load(StandardImage.EVENT_HEADER)
            .into(headerImage)
    }

    private fun addTagViews(tagBuilder: EventTagBuilder) {
        // Tag views are built only once per holder
        if (views.isEmpty()) {

            // Because of the emptiness check, the tags from the first bound entity stay in place
            // on later binds.
            val tagAddressViews = tagBuilder.buildTagViews(activity)

            views += tagAddressViews

            tagFlow.addViewsToFlow(tagAddressViews)
        }
    }

    fun bind(data: Entity) {
        // A new toggle is made on each bind, so the adapter's onEvent reaches the one tied to the
        // entity bound last.
        val controller = BookmarkToggle(c, data)
            .also {
                this.controller = it
            }

        controller.bind(
            favoriteBtn
        )

        // The wrapper is shown only if the entity is bookmarked at bind time.
        favoriteBtnWrapper.setVisible(
            controller.isBookmarked()
        )

        val tagBuilder = EventTagBuilder(activity, data)

        val event = EventDateFormatter(data)

        date.applyText(
            event.getDateTimeStartFirstText(activity)
        )

        // Runs before applyHeaderLayout, so the flow already holds its tags when the layout is
        // arranged.
        addTagViews(
            tagBuilder
        )

        val eventBase = Event(data)

        // Title alignment, name and hidden flag come from Event(data); the contest flag is true
        // only when data.type equals "contest" exactly.
        tagBuilder.applyHeaderLayout(
            eventBase.titleAlignment,
            eventBase.name,
            eventBase.isTitleHidden,
            title,
            tagFlow,
            tagView,
            favoriteBtnWrapper,
            view,
            data.type == "contest",
            date
        )
    }

    companion object Factory {
        fun create(
            activity: Activity,
            parent: ViewGroup,
            c: ViewComponent,
        ): EventHeaderViewHolder {
            // attachToRoot is false, so parent only supplies layout params and the view is not
            // added to it here.
            val view = LayoutInflater
                .from(activity)
                .inflate(LayoutIds.partial_event_entity_header, parent, false)

            val headerImage: ImageView = view
                .findViewById(ResourceIds.header_image)

            val date = view
                .findViewById<TextView>(ResourceIds.date)

            val title = view
                .findViewById<TextView>(ResourceIds.title)

            val tagFlow = view
                .findViewById<Flow>(ResourceIds.tags_flow)

            val tagView = view
                .findViewById<ConstraintLayout>(ResourceIds.tags_view)

            val favoriteBtnWrapper = view
                .findViewById<FrameLayout>(ResourceIds.favorite_btn_wrapper)

            val favoriteBtn = view
                .findViewById<CheckBox>(ResourceIds.favorite_btn)

            return EventHeaderViewHolder(
                c,
                activity,
                view,

                headerImage,

                date,
                title,
                tagFlow,
                tagView,
                favoriteBtnWrapper,
                favoriteBtn
            )
        }
    }
}
