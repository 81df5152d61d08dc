/*
 * Shows a place's weekly opening hours as a title with today's hours, one row per weekday and a
 * collapsible week panel. The hours list is built once at construction from the current entity's
 * collections, padded with placeholders for missing weekdays and filtered to valid days.
 * createView must run before onBindView or toggleWeek, because both use the lateinit binding. Each
 * weekday maps to a fixed row in the layout, and today's row gets a theme-tinted background and
 * light text.
 */
package app.place

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import app.booking.OpeningHours
import app.component.ViewComponent
import app.databinding.DashboardBinding
import app.databinding.IconDetailBinding
import app.entity5.Entity
import app.json.ThemeColors
import app.paging.getRootContext
import app.res.AppResources
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringResources
import app.view.ViewUtils
import java.util.Calendar
import java.util.Locale
import app.view.ViewVisibility

class OpeningHoursSection(parentComponent: ViewComponent) : BaseSection(parentComponent) {
    /**
     * Read only here, at construction, so refresh does not pick up later changes to the entity's
     * collections.
     */
    private val openingHours: List<OpeningHours> = buildOpeningHours()
        .filter { it.isValidDay }
    private var expanded = false
    private lateinit var binding: DashboardBinding

    override fun hasContent(): Boolean {
        return !openingHours.isEmpty()
    }

    /**
     * If any hours exist, adds an entry that holds only a day for each weekDayList day missing
     * from them, then drops duplicates; for example, two stored days gain one placeholder for each
     * remaining day. With no entries the list stays empty, so hasContent hides the section instead
     * of showing blank days.
     */
    private fun buildOpeningHours(): List<OpeningHours> {
        return this.currentEntity.collections
            .map { OpeningHours(it) }.let {
                if (it.isNotEmpty()) {
                    val presentDays = it.map { it -> it.day }.toSet()
                    val absentDays = OpeningHours.weekDayList.minus(presentDays)
                    val dummyHours = absentDays.map { day ->
                        Entity().apply { putValue("day", day) }.let { OpeningHours(it) }
                    }
                    (it + dummyHours).distinct()
                } else {
                    it
                }
            }
    }

    fun toggleWeek() {
        expanded = !expanded
        setWeekExpanded(expanded)
    }

    private fun setWeekExpanded(expanded: Boolean) {
        // Animates the arrow from its current angle to 270 degrees when expanded and back to 90
        // when collapsed.
        binding.arrow.animate().rotation((if (expanded) 270 else 90).toFloat())
        ViewVisibility.setVisibleFlag(binding.week, expanded)
    }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, LayoutIds.partial_opening_hours, parent, false
        )
        binding.setState(this)
        return binding.root
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        val context: Context = v.context
        val calendar = Calendar.getInstance()
        // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, the same scale that bindDay
        // matches dayNumber against.
        val currentDay = calendar[Calendar.DAY_OF_WEEK]

        // Today's hours go into the title
        val today = openingHours
            .find { openingHours -> openingHours.dayNumber == currentDay }
        // If there is no entry for today, the title keeps the text the layout gave it.
        if (today != null) {
            val strTodayHours = today
                .formatHours(context)
                .lowercase(Locale.getDefault())
            binding.openingHoursTitle.text =
                context.getString(StringResources.place_information_opening_hours_title, strTodayHours)
        }

        // One row per day of the week
        for (hours in openingHours) {
            bindDay(hours)
        }
    }

    private fun bindDay(hours: OpeningHours) {
        // The else branch throws, so every entry that reaches here needs a dayNumber equal to one
        // of Calendar's seven weekday constants.
        val dayBinding: IconDetailBinding = when (hours.dayNumber) {
            Calendar.SUNDAY -> binding.sunday
            Calendar.MONDAY -> binding.monday
            Calendar.TUESDAY -> binding.tuesday
            Calendar.WEDNESDAY -> binding.wednesday
            Calendar.THURSDAY -> binding.thursday
            Calendar.FRIDAY -> binding.friday
            Calendar.SATURDAY -> binding.saturday
            else -> throw RuntimeException("ERROR! Some openingHours was not filtered.")
        }
        bindDayRow(hours, dayBinding)
    }

    @SuppressLint("SetTextI18n")
    private fun bindDayRow(hours: OpeningHours, dayBinding: IconDetailBinding) {
        val context = getRootContext(dayBinding)
        val cal = Calendar.getInstance()
        // isToday must be read before the next line sets DAY_OF_WEEK; read afterwards, it would
        // always be true.
        val isToday = cal[Calendar.DAY_OF_WEEK] == hours.dayNumber
        // Moves the calendar to that weekday only to get its localized short name; for example,
        // dayNumber 2 gives Mon in an English locale, which is upper-cased to MON.
        cal[Calendar.DAY_OF_WEEK] = hours.dayNumber
        dayBinding.subtitleText.text = cal
            .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
            ?.uppercase(Locale.getDefault())
        ViewVisibility.setVisible(dayBinding.timeText, !hours.isDayOff)
        ViewVisibility.setVisible(dayBinding.iconView, hours.isDayOff)
        // Set even on days off, when the time text is hidden and the icon is shown instead.
        dayBinding.timeText.text ="${hours.startTime}\n${hours.endTime}"

        val backgroundDrawable = if (isToday) {
            ContextCompat.getDrawable(context, AppResources.today_weekday_bg)
        } else {
            null
        }

        ViewUtils.setBackgroundDrawable(dayBinding.root, backgroundDrawable)
        dayBinding.root.backgroundTintList = ThemeColors.getThemeColorStateList()
        dayBinding.subtitleText.setTextColor(
            ContextCompat.getColorStateList(
                context,
                if (isToday) ColorIds.text_light_primary else ColorIds.text_dark_primary
            )
        )
        dayBinding.timeText.setTextColor(
            ContextCompat.getColorStateList(
                context,
                if (isToday) ColorIds.text_light_primary else ColorIds.text_dark_secondary
            )
        )
        val colorStateList = ContextCompat.getColorStateList(
            context,
            if (isToday) ColorIds.text_light_secondary else ColorIds.text_dark_secondary
        )
        ImageViewCompat.setImageTintList(dayBinding.iconView, colorStateList)
    }
}
