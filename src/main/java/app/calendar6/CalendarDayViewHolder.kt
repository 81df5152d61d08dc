/*
 * Renders one calendar day cell. bind stores the day view model, shows its day of month, hides
 * cells from other months unless asked to show them, and sends clicks to the listener with this
 * holder. applyStyle then sets the text color and a layered background from the model's selected,
 * today and event state. Later, updateSelected flips the selection on the stored or given model
 * and restyles only when that state changes.
 */
package app.calendar6

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.kizitonwose.calendarview.ui.ViewContainer
import app.databinding.TextBindingBase
import app.res.AppResources
import app.res.ColorIds
import app.view.setVisible

/**
 * Represents a visible day on the UI.
 *
 * @property view The view for the day.
 * @property onClickListener What happens when a day view is clicked.
 */
class CalendarDayViewHolder(
  view: View,
  private val onClickListener: (holder: CalendarDayViewHolder) -> Unit
) : ViewContainer(view) {

  companion object

  /**
   * The !! makes construction fail at once if binding the view gives back no binding.
   */
  private val binding: TextBindingBase = DataBindingUtil.bind(view)!!
  /**
   * Holds the last-bound day whatever its selection state, and getDayVm and updateSelected read
   * it.
   */
  private var selectedDay: DayViewModel? = null

  private fun applyStyle(
    dayVm: DayViewModel,
    view: TextView? = null
  ) {
    // Callers may restyle some other TextView, but by default the bound day text is styled.
    val textView = view ?: binding.day
    textView.setTextColor(textColorFor(dayVm))
    textView.background = createBackground(dayVm)
  }

  private fun createBackground(dayVm: DayViewModel): Drawable? {
    val context: Context = itemView.context
    // Branch order sets priority: selected beats today (isHoliday is date.isToday), which beats
    // having events. So a selected day gets a white circle tinted blue by SRC_IN, placed under the
    // oval selector.
    val backs: Array<Drawable?> = when {
      dayVm.isSelected() -> {
        val drawable = ContextCompat
          .getDrawable(context, AppResources.white_circle)

        drawable?.colorFilter =
          PorterDuffColorFilter(
            ContextCompat.getColor(context, ColorIds.saas_blue),
            PorterDuff.Mode.SRC_IN
          )
        arrayOf(
          drawable,
          ContextCompat.getDrawable(context, AppResources.general_oval_selector)
        )
      }
      dayVm.isHoliday() -> {
        val drawable = ContextCompat
          .getDrawable(context, AppResources.white_circle)

        drawable?.colorFilter =
          PorterDuffColorFilter(
            ContextCompat.getColor(context, ColorIds.text_dark_primary),
            PorterDuff.Mode.SRC_IN
          )
        arrayOf(
          drawable,
          ContextCompat.getDrawable(context, AppResources.general_oval_selector)
        )
      }
      dayVm.getEvents().isNotEmpty() -> {
        // The ring is green when at least one event passes the model's matching check and blue
        // when events exist but none match.
        val res = when (dayVm.hasEvents()) {
          true -> AppResources.circle_stroke_saas_green
          false -> AppResources.circle_stroke_saas_blue
        }
        arrayOf(
          ContextCompat.getDrawable(context, res),
          ContextCompat.getDrawable(context, AppResources.general_oval_selector)
        )
      }
      else -> arrayOf(
        ContextCompat.getDrawable(context, AppResources.general_oval_selector)
      )
    }
    // filterNotNull drops drawables that failed to load, so the layer list can end up with fewer
    // layers, even none.
    return LayerDrawable(backs.filterNotNull().toTypedArray())
  }

  private fun textColorFor(dayVm: DayViewModel): Int {
    return when {
      // White text goes only on the filled circles drawn for selected days or today.
      dayVm.isSelected() || dayVm.isHoliday() -> Color.WHITE
      else -> ContextCompat.getColor(itemView.context, ColorIds.text_dark_primary)
    }
  }

  private fun notifyClick() {
    onClickListener(this)
  }

  /**
   * Bind the view model to the view.
   *
   * @param dayVm The day to bind.
   * @param showOtherDays True if the view should also be displayed for a day
   * of another month.
   */
  fun bind(dayVm: DayViewModel, showOtherDays: Boolean) {
    selectedDay = dayVm
    binding.day.text = "${dayVm.getDate().dayOfMonth}"
    // Visibility is set on every bind because holders are reused. A day from another month is
    // hidden when showOtherDays is false.
    binding.root.setVisible(
      visible = showOtherDays || !dayVm.isOtherMonth()
    )
    // The listener is reinstalled on each bind and passes this holder, so the receiver reads the
    // current day through dayVm.
    binding.day.setOnClickListener {
      notifyClick()
    }
    applyStyle(dayVm)
    if (dayVm.isSelected()) {
      binding.root.tag = "selected"
    }
  }

  @JvmName("bindingValue") fun getBinding(): TextBindingBase {
    return binding
  }

  val dayVm: DayViewModel? @JvmName("dayVmValue") get() = getDayVm()

  // The day view, under the name view holders give it.
  val itemView: View get() = view

  fun getDayVm(): DayViewModel? {
    return selectedDay
  }

  fun updateSelected(
    selected: Boolean,
    dayVm: DayViewModel? = null,
    view: TextView? = null
  ) {
    // Falls back to the last-bound day, and with neither one nothing happens. setSelected changes
    // that model instance in place.
    val selectedDay = dayVm ?: selectedDay
    if (selectedDay != null) {
      // Repeated calls with an unchanged value do nothing, so the view is restyled only on a real
      // change.
      if (selectedDay.isSelected() != selected) {
        selectedDay.setSelected(selected)
        applyStyle(selectedDay, view)
      }
    }
  }
}
