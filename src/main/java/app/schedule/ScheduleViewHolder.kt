package app.schedule

import android.view.View
import app.ui.holder2.BaseViewHolder

/** The holder of a [ScheduleItem] row. */
class ScheduleViewHolder(root: View) : BaseViewHolder(root)
