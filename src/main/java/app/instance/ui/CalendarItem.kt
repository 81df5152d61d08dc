/*
 * List item using the calendar layout with an icon-text binding and an optional click callback, a
 * no-op by default.
 */
package app.instance.ui

import app.R
import app.databinding.IconTextBinding
import app.profile5.SimpleItemAdapter

class CalendarItem(
    val onClick: () -> Unit = {}
) : SimpleItemAdapter<IconTextBinding>() {

    override val layoutId = R.layout.item_instance_calendar
}
