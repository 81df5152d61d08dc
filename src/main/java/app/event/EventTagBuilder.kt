/*
 * Turns one event Entity into tag views and lays out the event header around them. Date text comes
 * from lazily built formatters whose patterns are read from string resources. populateTags fills a
 * FlexboxLayout with date tags, and buildTagViews returns all-day, place, track/term and comment
 * tags. applyHeaderLayout first rewires the header's ConstraintSet for the given title alignment
 * and applies it. Only after that does it adjust the margins and biases of the date, tag container
 * and title. Every tag comes from createTagView, so all tags share the tinted bubble background,
 * padding and text style.
 */
package app.event

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import app.action2.ActionFactory
import app.booking.EventSummary
import app.colors.ThemeManager
import app.entity5.ActionObject
import app.entity5.Entity
import app.json.BadgeUtils
import app.json.ThemeColors
import app.launcher.ActivityLauncher
import app.place2.PlaceIcons
import app.place2.Venue
import app.permissions.PermissionChecker
import app.res.AppResources
import app.res.DimenRes
import app.res.ResourceIds
import app.res.StringResources
import app.settings.SettingsManager
import app.ui.extensions.addViews
import app.view.applyText
import app.view.dp
import androidx.core.view.ViewCompat
import com.google.android.flexbox.FlexboxLayout
import org.threeten.bp.format.DateTimeFormatter

/**
 * The activity supplies resources, drawables and the context for launching actions when place tags
 * are clicked. Every date and tag is read from event.
 */
class EventTagBuilder(val activity: Activity, private val event: Entity) {

    /**
     * Each formatter's pattern comes from a string resource and is built on first use, so a format
     * that is never needed never reads its resource.
     */
    private val timeFormatter by lazy {
        DateTimeFormatter.ofPattern(activity.getString(StringResources.normal_time_format))
    }

    private val dateFormatter by lazy {
        DateTimeFormatter.ofPattern(activity.getString(StringResources.normal_date_format))
    }

    private val dayMonthFormatter by lazy {
        DateTimeFormatter.ofPattern(activity.getString(StringResources.day_month_format))
    }

    private val monthYearFormatter by lazy {
        DateTimeFormatter.ofPattern(activity.getString(StringResources.month_year_format))
    }

    private val fullDateFormatter by lazy {
        DateTimeFormatter.ofPattern(activity.getString(StringResources.full_date_format))
    }

    /**
     * Always returns exactly one tag. Example: a timed event from 10 March 09:00 to 10 March 17:00
     * is on the same day, so it shows the start date and then only the end time. The start time is
     * never shown, because start uses dateFormatter. An all-day event with an end shows both
     * dates. Any event without dateEnd shows only the start date.
     */
    private fun buildDateTags(ctx: Context): List<TextView> {
        val start = event.getDateTimeOffset("dateStart")
        val dateText: String
        if (event.getBoolean("isAllDayEvent")) {
            dateText = if (!event.hasParam("dateEnd")) {
                dateFormatter.format(start)
            } else {
                val end = event.getDateTimeOffset("dateEnd")
                "${dateFormatter.format(start)} - ${dateFormatter.format(end)}"
            }
        } else {
            dateText = if (event.hasParam("dateEnd")) {
                val end = event.getDateTimeOffset("dateEnd")
                // Compares calendar dates, not instants, so two values on the same day count as
                // one day whatever their times.
                if (start.toLocalDate() == end.toLocalDate()) {
                    "${dateFormatter.format(start)} - ${timeFormatter.format(end)}"
                } else {
                    "${dateFormatter.format(start)} - ${dateFormatter.format(end)}"
                }
            } else {
                dateFormatter.format(start)
            }
        }

        return listOf(createTextTag(ctx, dateText))
    }


    /**
     * Returns null only when getLayerRecords returns null, and buildDateOrRangeTags then falls
     * back to buildDateTags. An empty list of records yields no date tags at all and no fallback.
     * For each record, isSingleDay chooses between end-time and end-date formatting.
     */
    private fun buildDateRangeTags(ctx: Context): List<TextView>? {
        return event.getLayerRecords()
                ?.map {
                    if (it.isSingleDay())
                        "${dateFormatter.format(it.start)} - ${timeFormatter.format(it.end)}"
                    else
                        "${dateFormatter.format(it.start)} - ${dateFormatter.format(it.end)}"
                }
                ?.map { createTextTag(ctx, it) }
    }

    /**
     * True for meeting events, and for every event when the showCategoryAsMainBlock function is
     * absent. buildTagViews adds track and term tags only when this is true.
     */
    private fun isMeetingBlock(): Boolean {
        return event.isType("meeting") || !PermissionChecker.hasFunction("showCategoryAsMainBlock")
    }

    /**
     * Clears the container first, so calling this again replaces the tags instead of appending to
     * them. A full-width spacer, whose height comes from the tags_bottom_padding dimension, is
     * always added last, even when tags is empty.
     */
    private fun addTagsToLayout(tags: List<View>, tagFlow: FlexboxLayout) {
        tagFlow.removeAllViews()
        tagFlow.addViews(tags)

        val view = View(activity)
        val size = activity.resources.getDimensionPixelSize(DimenRes.tags_bottom_padding)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        tagFlow.addView(view)
    }

    /**
     * For top alignments, a hidden title outside the alternate layout pushes the tag container
     * down 56dp to take the title's place. Bottom alignments only pin the container to the top
     * (bias 0) when the favorite button is visible. Every branch, including an unknown alignment,
     * reassigns the layout params.
     */
    private fun applyTagLayoutMargins(tagView: ConstraintLayout, titleAlignment: String, isTitleHidden: Boolean, isAltLayout: Boolean, favoriteWrapper: FrameLayout) {
        val layoutParams = tagView.layoutParams as ConstraintLayout.LayoutParams
        when (titleAlignment) {
            "top_left" -> {
                if (isTitleHidden && !isAltLayout) {
                    layoutParams.topMargin = 56.dp
                }
                layoutParams.verticalBias = 0f
                tagView.layoutParams = layoutParams
            }
            "top" -> {
                if (isTitleHidden && !isAltLayout) {
                    layoutParams.topMargin = 56.dp
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    // Uses the favorite wrapper's current pixel width on both sides, so the
                    // centered tags clear the button symmetrically. Before the wrapper has been
                    // laid out, its width is 0.
                    layoutParams.leftMargin = favoriteWrapper.width
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.rightMargin = favoriteWrapper.width
                }
                layoutParams.verticalBias = 0f
                tagView.layoutParams = layoutParams
            }
            "top_right" -> {
                if (isTitleHidden && !isAltLayout) {
                    layoutParams.topMargin = 56.dp
                }
                layoutParams.verticalBias = 0f
                tagView.layoutParams = layoutParams
            }
            "bottom_left", "bottom", "bottom_right" -> {
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.verticalBias = 0f
                }
                tagView.layoutParams = layoutParams
            }
            else -> {
                tagView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Only the right and left variants change anything. For "top", "bottom" and unknown
     * alignments, the title gravity and Flow bias keep their previous values.
     */
    private fun applyAlignmentBias(titleAlignment: String, titleView: TextView, tagFlow: Flow) {
        when (titleAlignment) {
            "top_right", "bottom_right", "center_right" -> {
                titleView.gravity = Gravity.RIGHT
                tagFlow.setHorizontalBias(1F)
            }
            "top_left", "bottom_left", "center_left" -> {
                titleView.gravity = Gravity.LEFT
                tagFlow.setHorizontalBias(0F)
            }
        }
    }

    /**
     * Only top alignments change the title. All other alignments just reassign the unchanged
     * params. For the favorite button, "top_left" and "top_right" reserve 56dp at the end side,
     * while "top" reserves it on both left and right so the title stays centered.
     */
    private fun applyTitleMargins(titleView: TextView, isAltLayout: Boolean, favoriteWrapper: FrameLayout, alignment: String) {
        val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
        when (alignment) {
            "top_left" -> {
                if (!isAltLayout) {
                    layoutParams.topMargin = 40.dp
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.marginEnd = 56.dp
                }
                layoutParams.verticalBias = 0f
            }
            "top" -> {
                if (!isAltLayout) {
                    layoutParams.topMargin = 40.dp
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.leftMargin = 56.dp
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.rightMargin = 56.dp
                }
            }
            "top_right" -> {
                if (!isAltLayout) {
                    layoutParams.topMargin = 40.dp
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.marginEnd = 56.dp
                }
                layoutParams.verticalBias = 1f
            }
        }
        titleView.layoutParams = layoutParams
    }

    /**
     * Adds connections to a set cloned from the header. connect replaces only the anchor it names,
     * so any anchor not connected here keeps its cloned value. Nothing is visible until the caller
     * calls applyTo.
     */
    private fun applyConstraints(constraintSet: ConstraintSet, titleAlignment: String, titleView: TextView, header: ConstraintLayout, dateView: TextView, tagView: ConstraintLayout, favoriteWrapper: FrameLayout, isTitleHidden: Boolean) {
        when (titleAlignment) {
            "bottom_right", "bottom", "bottom_left" -> {
                constraintSet.connect(dateView.id, LEFT, header.id, LEFT)
                constraintSet.connect(dateView.id, TOP, header.id, TOP)
                constraintSet.connect(dateView.id, RIGHT, header.id, RIGHT)
                constraintSet.connect(tagView.id, LEFT, header.id, LEFT)
                when {
                    // When the favorite button is visible and the title is hidden, the tag
                    // container gets no new top connection and keeps the one from the cloned set.
                    favoriteWrapper.visibility == View.VISIBLE -> {
                        if (!isTitleHidden) {
                            constraintSet.connect(tagView.id, TOP, favoriteWrapper.id, BOTTOM)
                        }
                    }
                    else -> {
                        constraintSet.connect(tagView.id, TOP, dateView.id, BOTTOM)
                    }
                }
                constraintSet.connect(tagView.id, RIGHT, header.id, RIGHT)
                // With no title below it, the tag container anchors its bottom to the header
                // instead.
                if (isTitleHidden) {
                    constraintSet.connect(tagView.id, BOTTOM, header.id, BOTTOM)
                } else {
                    constraintSet.connect(tagView.id, BOTTOM, titleView.id, TOP)
                }
                constraintSet.connect(titleView.id, LEFT, header.id, LEFT)
                constraintSet.connect(titleView.id, BOTTOM, header.id, BOTTOM)
                constraintSet.connect(titleView.id, RIGHT, header.id, RIGHT)
            }
            "top_right", "top", "top_left" -> {
                constraintSet.connect(titleView.id, LEFT, header.id, LEFT)
                constraintSet.connect(titleView.id, TOP, header.id, TOP)
                constraintSet.connect(titleView.id, RIGHT, header.id, RIGHT)

                constraintSet.connect(dateView.id, LEFT, header.id, LEFT)
                constraintSet.connect(dateView.id, TOP, titleView.id, BOTTOM)
                constraintSet.connect(dateView.id, RIGHT, header.id, RIGHT)
                constraintSet.connect(dateView.id, BOTTOM, tagView.id, TOP)

                constraintSet.connect(tagView.id, LEFT, header.id, LEFT)
                constraintSet.connect(tagView.id, BOTTOM, header.id, BOTTOM)
                constraintSet.connect(tagView.id, RIGHT, header.id, RIGHT)
            }
            "center_right", "center_left" -> {
                constraintSet.connect(dateView.id, LEFT, header.id, LEFT)
                constraintSet.connect(dateView.id, TOP, header.id, TOP)
                constraintSet.connect(dateView.id, RIGHT, header.id, RIGHT)

                constraintSet.connect(titleView.id, TOP, dateView.id, BOTTOM)
                constraintSet.connect(titleView.id, LEFT, header.id, LEFT)
                constraintSet.connect(titleView.id, BOTTOM, tagView.id, TOP)
                constraintSet.connect(titleView.id, RIGHT, header.id, RIGHT)

                constraintSet.connect(tagView.id, LEFT, header.id, LEFT)
                constraintSet.connect(tagView.id, BOTTOM, header.id, BOTTOM)
                constraintSet.connect(tagView.id, RIGHT, header.id, RIGHT)
            }
            else -> {
                constraintSet.connect(dateView.id, LEFT, header.id, LEFT)
                constraintSet.connect(dateView.id, TOP, header.id, TOP)
                constraintSet.connect(dateView.id, RIGHT, header.id, RIGHT)

                constraintSet.connect(titleView.id, TOP, dateView.id, BOTTOM)
                constraintSet.connect(titleView.id, LEFT, header.id, LEFT)
                constraintSet.connect(titleView.id, BOTTOM, tagView.id, TOP)
                constraintSet.connect(titleView.id, RIGHT, header.id, RIGHT)

                constraintSet.connect(tagView.id, LEFT, header.id, LEFT)
                constraintSet.connect(tagView.id, BOTTOM, header.id, BOTTOM)
                constraintSet.connect(tagView.id, RIGHT, header.id, RIGHT)
            }
        }
    }

    /**
     * Always returns one tag, whose text is empty unless the event is all-day. buildTagViews drops
     * the empty one through its blank-text filter.
     */
    private fun buildAllDayTags(ctx: Context): List<TextView> {
        val text = if (event.getBoolean("isAllDayEvent"))
            ctx.getString(StringResources.entire_day) else ""

        return listOf(createTextTag(ctx, text))
    }

    /**
     * Each call inflates a fresh drawable. SRC_IN keeps the bubble's shape but paints it entirely
     * in the theme tint color. If the resource cannot be loaded, the result is null and the view
     * gets no background.
     */
    private fun createTagBackground(): Drawable? {
        val drawable = ContextCompat.getDrawable(activity, AppResources.entity_screen_tag_bubble)
        val color = ThemeColors.getColor(ThemeManager.ColorType.TINT_COLOR)
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    /**
     * The text uses the same tint color as the bubble drawable. constrainedWidth lets a
     * WRAP_CONTENT tag inside a ConstraintLayout shrink to its constraints instead of overflowing
     * with long text.
     */
    private fun createTagView(ctx: Context): TextView {
        val paddingHor = 12.dp
        val paddingVer = 4.dp
        val paddingSmall = 4.dp
        val color = ThemeColors.getColor(ThemeManager.ColorType.TINT_COLOR)

        return BadgeUtils.createTypefaceTextView(ctx).apply {
            ViewCompat.setBackground(this, createTagBackground())
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                constrainedWidth = true
            }
            gravity = Gravity.CENTER
            setPadding(paddingHor, paddingVer, paddingHor, paddingVer)
            setTextColor(color)
            textSize = 16f
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    /**
     * chain must not be empty, because first() throws. buildPlaceTags guarantees this by filtering
     * out empty chains. The click action is resolved once, when the tag is created. The default
     * lambda runs only when it is actually needed.
     */
    private fun createChainTag(ctx: Context, chain: List<Venue>): TextView {
        val first = chain.first()
        val defaultAction: () -> ActionObject = { ActionFactory.createOpenAction(first.id) }
        // With forceToSessionOnPlace on, the action comes from PlaceIcons.iconFor for the first
        // venue. If that returns null, the tag opens the first venue instead.
        val onClick = if (SettingsManager.getInstance().forceToSessionOnPlace) {
            PlaceIcons.iconFor(first) ?: defaultAction()
        } else {
            defaultAction()
        }

        return createTagView(ctx).apply {
            text = chainText(chain)
            setOnClickListener {
                ActivityLauncher.launch(onClick, activity)
            }
        }
    }

    private fun createPlaceTag(ctx: Context, place: Venue): TextView {
        val onClick = ActionFactory.createOpenAction(place.id)

        return createTagView(ctx).apply {
            text = placeText(place)
            setOnClickListener {
                ActivityLauncher.launch(onClick, activity)
            }
        }
    }

    /**
     * Example: venues titled "Hall A" and "Building 3" become "Hall A, Building 3". The whole
     * string is underlined to mark the tag as clickable.
     */
    private fun chainText(chain: List<Venue>): CharSequence {
        val chainName = chain.joinToString(", ", transform = Venue::title)
        val text = SpannableString(chainName)
        text.setSpan(UnderlineSpan(), 0, chainName.length, 0)
        return text
    }

    private fun placeText(place: Venue): CharSequence {
        val placeName = place.title
        val text = SpannableString(placeName)
        text.setSpan(UnderlineSpan(), 0, placeName.length, 0)
        return text
    }

    /**
     * Chains with no venues are dropped before any tag is built.
     */
    private fun buildPlaceTags(ctx: Context): List<TextView> {
        val chains = PlaceIcons.instance.placeChains(event)
                .filter { it.isNotEmpty() }

        val tags = mutableListOf<TextView>()
        val showNestedVenues = PermissionChecker.isEnabled("showParentPlaceOnEventScreen")
        when {
            // When enabled, every venue of every chain becomes its own clickable tag, in chain
            // order. Otherwise each chain becomes a single tag that opens its first venue.
            showNestedVenues -> {
                chains.flatten().map { createPlaceTag(ctx, it) }.forEach { tags.add(it) }
            }
            else -> {
                chains.map { createChainTag(ctx, it) }.forEach { tags.add(it) }
            }
        }

        return tags
    }

    /**
     * One tag per related term entity, labeled with that entity's name.
     */
    private fun buildTermTags(ctx: Context): List<TextView> {
        return event.getRelatedByType("term").map { createEntityTag(ctx, it) }
    }

    private fun createTextTag(ctx: Context, tag: String): TextView {
        return createTagView(ctx).apply {
            text = tag
        }
    }

    private fun createEntityTag(ctx: Context, entity: Entity): TextView {
        return createTextTag(ctx, entity.getString("name"))
    }

    /**
     * Layer record ranges win whenever they exist. The single event date is used only when the
     * records are null.
     */
    private fun buildDateOrRangeTags(ctx: Context): List<TextView> {
        return buildDateRangeTags(ctx) ?: buildDateTags(ctx)
    }

    private fun buildTrackTags(ctx: Context): List<TextView> {
        return event.getRelatedByType("track").map { createEntityTag(ctx, it) }
    }

    /**
     * Moves the date 40dp down for most alignments outside the alternate layout; "top_right" and
     * "top_left" only set horizontal bias. When the favorite button is visible, a 56dp gap is kept
     * beside the date on the button's side.
     */
    private fun applyDateMargins(dateView: TextView, titleAlignment: String, isAltLayout: Boolean, favoriteWrapper: FrameLayout) {
        val layoutParams = dateView.layoutParams as ConstraintLayout.LayoutParams
        when (titleAlignment) {
            "bottom", "bottom_left" -> {
                if (!isAltLayout) {
                    layoutParams.topMargin = 40.dp
                }
                if (titleAlignment == "bottom_left") {
                    layoutParams.horizontalBias = 0f
                }
            }
            "top_right" -> {
                layoutParams.horizontalBias = 1f
            }
            "top_left" -> {
                layoutParams.horizontalBias = 0f
            }
            "bottom_right" -> {
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.marginEnd = 56.dp
                }
                if (!isAltLayout) {
                    layoutParams.topMargin = 40.dp
                }
                layoutParams.horizontalBias = 1f
            }
            "center_right" -> {
                if (!isAltLayout) {
                    layoutParams.topMargin = 40.dp
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.rightMargin = 56.dp
                }
                layoutParams.horizontalBias = 1f
            }
            "center_left" -> {
                if (!isAltLayout) {
                    layoutParams.topMargin = 40.dp
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.rightMargin = 56.dp
                }
                layoutParams.horizontalBias = 0f
            }
            else -> {
                if (!isAltLayout) {
                    layoutParams.topMargin = 40.dp
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.leftMargin = 56.dp
                }
                if (favoriteWrapper.visibility == View.VISIBLE) {
                    layoutParams.rightMargin = 56.dp
                }
            }
        }
        dateView.layoutParams = layoutParams
    }

    /**
     * Example: the 3rd to the 7th of the same month gives "3 - 7 " followed by the month-year
     * format of start. The same calendar day gives one full date. Different months or years give
     * two full dates. Without dateEnd, only the start date is shown.
     */
    fun formatDateRange(): String {
        val start = event.getDateTimeOffset("dateStart")
        val dateText: String
        if (event.hasParam("dateEnd")) {
            val end = event.getDateTimeOffset("dateEnd")
            if (start.toLocalDate() == end.toLocalDate()) {
                dateText = fullDateFormatter.format(start)
            } else if (start.getYear() == end.getYear()) {
                if (start.monthValue == end.monthValue) {
                    dateText = "${start.dayOfMonth} - ${end.dayOfMonth} ${monthYearFormatter.format(start)}"
                } else {
                    dateText = "${fullDateFormatter.format(start)} - ${fullDateFormatter.format(end)}"
                }
            } else {
                dateText = "${fullDateFormatter.format(start)} - ${fullDateFormatter.format(end)}"
            }
        } else {
            dateText = fullDateFormatter.format(start)
        }
        return dateText
    }

    /**
     * The hideTimeOnSection check uses s.entity, not this builder's event. When time is hidden, an
     * empty list still clears the container and adds the bottom spacer.
     */
    fun populateTags(ctx: Context, s: EventSummary, tags: FlexboxLayout) {
        val showDate = !PermissionChecker.allowsEntityFunction(s.entity, "hideTimeOnSection")

        val tagViews = if (showDate) buildDateOrRangeTags(ctx) else emptyList()

        addTagsToLayout(tagViews, tags)
    }

    /**
     * Tags come out in a fixed order: all-day, places, tracks and terms, then comment. Tags with
     * blank text are removed only after that order is built. Each remaining tag gets a freshly
     * generated id, so ConstraintLayout constraints and helpers can refer to it.
     */
    fun buildTagViews(ctx: Context): List<TextView> {
        val dateTags = buildAllDayTags(ctx)
        val placeTags = buildPlaceTags(ctx)
        // Built even when the event has no comment text, because the blank filter below removes
        // it.
        val comment = listOf(createTextTag(ctx, event.getString("comment")))
        val additionalTags =
                if (isMeetingBlock())
                    buildTrackTags(ctx) + buildTermTags(ctx)
                else emptyList()

        return listOf(
                dateTags,
                placeTags,
                additionalTags,
                comment
        )
                .flatten()
                .filter { !it.text.isNullOrBlank() }
                .onEach { it.id = View.generateViewId() }
    }

    /**
     * The header is looked up inside root by its resource id. Its current constraints are cloned,
     * so anchors that applyConstraints does not touch stay as they were.
     */
    fun applyHeaderLayout(titleAlignment: String, title: String, isTitleHidden: Boolean, tx: TextView, tagFlow: Flow, tagView: ConstraintLayout, favoriteBtnWrapper: FrameLayout, root: View, isAltLayout: Boolean, date: TextView) {
        val constraints = ConstraintSet()
        val header = root.findViewById<ConstraintLayout>(ResourceIds.header)
        constraints.clone(header)

        // The date gets the same tinted bubble background as the tags, so it looks like one of
        // them.
        date.background = createTagBackground()

        applyConstraints(constraints, titleAlignment, tx, header, date, tagView, favoriteBtnWrapper, isTitleHidden)
        applyAlignmentBias(titleAlignment, tx, tagFlow)

        // applyTo writes the set's cloned margins and biases back into the children's layout
        // params. The margin and bias methods below must therefore run after it, or their changes
        // would be overwritten.
        constraints.applyTo(header)

        // When the title is hidden, the view keeps whatever text it already had.
        if (!isTitleHidden) {
            tx.applyText(title)
        }
        applyDateMargins(date, titleAlignment, isAltLayout, favoriteBtnWrapper)
        applyTagLayoutMargins(tagView, titleAlignment, isTitleHidden, isAltLayout, favoriteBtnWrapper)
        applyTitleMargins(tx, isAltLayout, favoriteBtnWrapper, titleAlignment)
    }

}
