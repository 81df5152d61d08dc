// Stand-in for CalendarView 1.x's day binding (com.kizitonwose.calendarview.ui), not served here: the
// holder of a day's view, and the binder that makes and fills it.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

open class ViewContainer(val view: View)

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
