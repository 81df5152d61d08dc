/*
 * Builds the header section for an event: createView inflates the header layout, stores it in
 * `root` and tints the title and date with the theme tint color. onBindView then loads the program
 * badge, shows the formatted date range, colors the divider line, loads the header image, and
 * calls layoutHeader last to set the title and place the title and date block. All event data
 * comes from `dates`, which is built from currentEntity when the part is constructed. createView
 * must run before onBindView, because layoutHeader looks up the header container through `root`,
 * which only createView assigns.
 */
package app.event.header

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.R
import app.colors.ThemeManager
import app.component.ViewComponent
import entitydetails.EntityDetails
import app.json.StandardImage
import app.json.ThemeColors
import app.json.loadDrawableEntity
import app.json.loadStandardImage
import app.place.BaseSection
import app.program2.ProgramBadges
import app.view.dp
import app.view.setTextOrGone
import com.bumptech.glide.Glide
import org.threeten.bp.format.DateTimeFormatter

class EventHeaderPart(parentComponent: ViewComponent) : BaseSection(parentComponent) {

    /**
     * Built once, at construction. It supplies the start and end dates, name, title visibility,
     * title alignment, program id and header image used below.
     */
    private val dates = EntityDetails(currentEntity)

    /**
     * Picks the shortest readable range. With no end, or an end on the start day, it gives a
     * single day-month string. Days 3 and 5 of the same month give "3 - 5 " followed by the
     * month-year text of the start. Different months in one year give two day-month strings.
     * Different years give two full dates. All three patterns come from string resources, so their
     * layout depends on the locale.
     */
    private fun formatDateRange(): String {
        val activity = activity
        val dayMonthFormatter = DateTimeFormatter.ofPattern(activity.getString(R.string.day_month_format))
        val monthYearFormatter = DateTimeFormatter.ofPattern(activity.getString(R.string.month_year_format))
        val fullDateFormatter = DateTimeFormatter.ofPattern(activity.getString(R.string.full_date_format))
        // Only the calendar date is kept, so two times on the same day count as one day.
        val start = dates.dateStart.toLocalDate()
        // The end date is optional. When it is null, the final else branch shows only the start.
        val end = dates.dateEnd?.toLocalDate()
        return if (end != null) {
            // The same start and end date is shown as a single day rather than a range of one day.
            if (start == end) {
                dayMonthFormatter.format(start)
            } else if (start.year == end.year && start.month == end.month) {
                "${start.dayOfMonth} - ${end.dayOfMonth} ${monthYearFormatter.format(start)}"
            } else if (start.year == end.year && start.month != end.month) {
                "${dayMonthFormatter.format(start)} - ${dayMonthFormatter.format(end)}"
            } else {
                "${fullDateFormatter.format(start)} - ${fullDateFormatter.format(end)}"
            }
        } else {
            (dayMonthFormatter.format(start))
        }
    }

    /**
     * Runs once, from createView, so both text colors are set at inflation and not on each bind.
     */
    private fun applyTintColor(view: View) {
        // The color is read from the theme that is current at this moment.
        val tintColor = ThemeManager.current().getColor(ThemeManager.ColorType.TINT_COLOR)
        val colorViews = listOf(
                view.findViewById<TextView>(R.id.date),
                view.findViewById<TextView>(R.id.title)
        )
        // Each lookup is used without a null check, so the layout must contain both ids.
        colorViews.forEach { it.setTextColor(tintColor) }
    }

    // Positions the title and the date block inside the header according to the configured alignment.
    private fun layoutHeader(view: View) {
        // Cloning copies the header's existing constraints. Only the anchors connected below
        // change, and everything else stays as laid out in XML.
        val constraintSet = ConstraintSet()
        // This uses the `root` saved by createView rather than the `view` argument, so createView
        // must have run first.
        val headerLayout = root.findViewById<ConstraintLayout>(R.id.header)
        constraintSet.clone(headerLayout)
        // The title text is set only when the title is shown. A hidden title gets no text from
        // here.
        if (!dates.isTitleHidden) {
            view.findViewById<TextView>(R.id.title).setTextOrGone(dates.name)
        }
        // Top variants pin the title 40dp below the header top, with the date 8dp under it. Bottom
        // variants pin the title 8dp above the header bottom, with the date 8dp above the title.
        // Center variants tie the title to both edges, with the date above it. When the title is
        // hidden, the date block takes the title's anchors. Any unrecognized value falls through
        // to else, which is laid out like the center variants.
        when (dates.titleAlignment) {
            "top_left" -> {
                if (!dates.isTitleHidden) {
                    // A visible title is anchored first, and the date block is then chained below
                    // it.
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.TOP, view.findViewById<TextView>(R.id.title).id, ConstraintSet.BOTTOM, 8.dp())
                } else {
                    // With no visible title, the date block takes the title's place 40dp from the
                    // top.
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                }
                // The connections live only in the ConstraintSet until applyTo writes them to the
                // layout, so applyTo must follow every connect call.
                constraintSet.applyTo(headerLayout)
                // Only the left and right variants change gravity. "top", "bottom" and the default
                // keep the gravity from the layout.
                view.findViewById<LinearLayout>(R.id.date_view).gravity = Gravity.LEFT
                view.findViewById<TextView>(R.id.title).gravity = Gravity.LEFT
            }
            "top_right" -> {
                if (!dates.isTitleHidden) {
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.TOP, view.findViewById<TextView>(R.id.title).id, ConstraintSet.BOTTOM, 8.dp())
                } else {
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                }
                constraintSet.applyTo(headerLayout)
                view.findViewById<LinearLayout>(R.id.date_view).gravity = Gravity.RIGHT
                view.findViewById<TextView>(R.id.title).gravity = Gravity.RIGHT
            }
            "bottom_left" -> {
                if (!dates.isTitleHidden) {
                    // Bottom anchoring reverses the stacking order, so the date block sits above
                    // the title instead of below it.
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM, 8.dp())
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, 8.dp())
                } else {
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM, 8.dp())
                }
                constraintSet.applyTo(headerLayout)
                view.findViewById<LinearLayout>(R.id.date_view).gravity = Gravity.LEFT
                view.findViewById<TextView>(R.id.title).gravity = Gravity.LEFT
            }
            "bottom_right" -> {
                if (!dates.isTitleHidden) {
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM, 8.dp())
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, 8.dp())
                } else {
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM, 8.dp())
                }
                constraintSet.applyTo(headerLayout)
                view.findViewById<LinearLayout>(R.id.date_view).gravity = Gravity.RIGHT
                view.findViewById<TextView>(R.id.title).gravity = Gravity.RIGHT
            }
            "top" -> {
                if (!dates.isTitleHidden) {
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.TOP, view.findViewById<TextView>(R.id.title).id, ConstraintSet.BOTTOM, 8.dp())
                } else {
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                }
                // No gravity is set here, so horizontal text alignment stays as inflated.
                constraintSet.applyTo(headerLayout)
            }
            "bottom" -> {
                if (!dates.isTitleHidden) {
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM, 8.dp())
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, 8.dp())
                } else {
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM, 8.dp())
                }
                constraintSet.applyTo(headerLayout)
            }
            "center_left" -> {
                if (!dates.isTitleHidden) {
                    // With both top and bottom connected, the title is centered in the space
                    // between a 40dp top margin and the header bottom.
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM)
                    // The date's bottom is tied to the title's top, so the date rides above the
                    // centered title.
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, 8.dp())
                } else {
                    // With no visible title, the date block takes the same two-sided constraint
                    // and is centered itself.
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM)
                }
                constraintSet.applyTo(headerLayout)
                view.findViewById<LinearLayout>(R.id.date_view).gravity = Gravity.LEFT
                view.findViewById<TextView>(R.id.title).gravity = Gravity.LEFT
            }
            "center_right" -> {
                if (!dates.isTitleHidden) {
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, 8.dp())
                } else {
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM)
                }
                constraintSet.applyTo(headerLayout)
                view.findViewById<LinearLayout>(R.id.date_view).gravity = Gravity.RIGHT
                view.findViewById<TextView>(R.id.title).gravity = Gravity.RIGHT
            }
            else -> {
                // The default layout is identical to the center variants, but it leaves gravity
                // unchanged.
                if (!dates.isTitleHidden) {
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                    constraintSet.connect(view.findViewById<TextView>(R.id.title).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, view.findViewById<TextView>(R.id.title).id, ConstraintSet.TOP, 8.dp())
                } else {
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.TOP, 40.dp())
                    constraintSet.connect(view.findViewById<LinearLayout>(R.id.date_view).id, ConstraintSet.BOTTOM, headerLayout.id, ConstraintSet.BOTTOM)
                }
                constraintSet.applyTo(headerLayout)
            }
        }
    }

    /**
     * `attachToRoot` is false, so the caller adds the view. The inflated view is saved in `root`
     * for layoutHeader.
     */
    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val root = inflater.inflate(R.layout.partial_program_header, parent, false)
        this.root = root
        applyTintColor(root)
        return root
    }

    /**
     * Each step reads from `dates`. layoutHeader runs last so the placement applies after the
     * other views are filled.
     */
    override fun onBindView(v: View) {
        super.onBindView(v)
        val context = v.context
        val badge = v.findViewById<ImageView>(R.id.badge)
        // The badge image is chosen by the event's program id.
        ProgramBadges.loadBadge(dates.programId, badge)
        // The date text is rebuilt on every bind from the `dates` fields.
        val dateText = formatDateRange()
        val dateView = v.findViewById<TextView>(R.id.date)
        dateView.setTextOrGone(dateText)
        val line = v.findViewById<View>(R.id.line)
        // The line color is derived from the current entity, not from the theme tint used for the
        // text.
        line.setBackgroundColor(ThemeColors.colorFor(currentEntity))
        // The image is loaded from the entity's image, using the chained EVENT_HEADER standard
        // image setting.
        Glide.with(context)
                .loadDrawableEntity(dates.imageEntity)
                .loadStandardImage(context, StandardImage.EVENT_HEADER)
                .into(v.findViewById<ImageView>(R.id.header_image))
        layoutHeader(v)
    }

    companion object
}
