/*
 * Builds the calendar views used by the header: a paged horizontal month grid of up to six rows, a
 * one-row week strip and a row of weekday labels. Both calendars share the same day layout,
 * in-date and out-date styles and scroll mode, and differ only in maxRowCount.
 */
package app.calendar5

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.R
import app.json.BadgeUtils
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle
import app.view.dpToPx
import java.util.Locale

object CalendarViews {


    private fun addWeekdayLabels(context: Context, layout: LinearLayout) {
        // Labels follow DayOfWeek order, Monday to Sunday, in short localized form. The weight sum
        // equals the label count, seven, so each label of weight 1 takes an equal seventh of the
        // width.
        val weekdays =
            DayOfWeek.values().map {
                it.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            }
        layout.weightSum = weekdays.size.toFloat()
        weekdays.forEach {
            addWeekdayLabel(context, it, layout)
        }
    }

    private fun addWeekdayLabel(context: Context, text: String, layout: LinearLayout) {
        val label = BadgeUtils.createTypefaceTextView(context).apply {
            // Zero width with weight 1 makes the parent split the width by weight rather than by
            // text length.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )

            gravity = Gravity.CENTER
            setText(text)
            setPadding(0, 8.dpToPx, 0, 8.dpToPx)
            // A color state list lets the label color change with the view's state.
            setTextColor(
                ContextCompat
                    .getColorStateList(context, R.color.text_dark_primary_selector)
            )
        }

        layout.addView(label)
    }

    fun createMonthCalendar(ctx: Context) = CalendarView(ctx).apply {
        layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        // Six rows fit any month laid out in weeks. END_OF_GRID pads the rows after the month with
        // next-month dates until the grid is full.
        maxRowCount = 6
        dayViewResource = R.layout.zalvero_calendar_day
        inDateStyle = InDateStyle.ALL_MONTHS
        outDateStyle = OutDateStyle.END_OF_GRID
        orientation = LinearLayout.HORIZONTAL
        scrollMode = ScrollMode.PAGED

    }

    fun createWeekCalendar(ctx: Context) = CalendarView(ctx).apply {
        layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        // A single row makes the same calendar page through one week at a time. The other settings
        // match the month calendar, so both show days alike.
        maxRowCount = 1
        dayViewResource = R.layout.zalvero_calendar_day
        inDateStyle = InDateStyle.ALL_MONTHS
        outDateStyle = OutDateStyle.END_OF_GRID
        orientation = LinearLayout.HORIZONTAL
        scrollMode = ScrollMode.PAGED

    }

    /**
     * Fills the row with the seven weekday labels, so it can sit above either calendar with its
     * columns lined up.
     */
    fun createWeekdayHeader(ctx: Context) = LinearLayout(ctx).apply {
        layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        addWeekdayLabels(ctx, this)

    }
}
