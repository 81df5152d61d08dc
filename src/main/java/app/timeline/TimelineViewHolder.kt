/*
 * Holds the row's range bar. It reads the short hour resource once per holder and installs a
 * formatter that appends that text to every value the bar formats.
 */
package app.timeline

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.StringResources
import biz.i20.campuzcore.ui.widget.rangebar.ZalveroRangeBar

/**
 * ViewHolder that appends to [rangeBar.formatter] string passed through Resources ([StringResources.short_hour])
 */
class TimelineViewHolder(itemView: View, val rangeBar: ZalveroRangeBar) : RecyclerView.ViewHolder(itemView) {
  init {
    val hourLiteral: String = itemView.context.getString(StringResources.short_hour)
    rangeBar.formatter = {
      s -> "$s$hourLiteral"
    }
  }
}
