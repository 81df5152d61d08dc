package app.filter4

import app.booking.TimeRange
import app.entity5.Entity
import app.events2.EventOverlap
import app.model2.Setting
import org.threeten.bp.LocalTime

/**
  Получает события, которые могут быть проведены во временном диапазоне, заданном в параметрах
  Хорошо работает для пинов (но на всякий параметры ```startTime``` и ```endTime``` проверяются или
  ```right_pin_value``` и ```left_pin_value```

 */
class CurrentTimeFilter(model: Setting? = null) : EntityFilter(model, TYPE) {

  private fun buildTimeRange(): TimeRange {
    // Each parameter must be present, or !! throws. A pin value of 0 counts as unset and falls
    // back to startTime/endTime.
    val leftPinTime = intParam("left_pin_value")!!
    val leftBorderHour = if(leftPinTime != 0) leftPinTime else intParam("startTime")!!

    val rightPinTime = intParam("right_pin_value")!!
    val rightBorderHour = if(rightPinTime != 0) rightPinTime else intParam("endTime")!!

    // Whole hours only, and LocalTime.of throws outside 0..23. Pins 9 and 18 give 09:00–18:00.
    val startTime = LocalTime.of(leftBorderHour, 0)
    val endTime   = LocalTime.of(rightBorderHour, 0)

    return TimeRange(startTime, endTime)
  }

  override fun filterEntities(entities: List<Entity>): List<Entity> {
    val positionsInPins = buildTimeRange()

    return entities.filter { EventOverlap.occursInRange(it, positionsInPins) }
  }

  companion object {
    const val TYPE = "current_time"
  }

}
