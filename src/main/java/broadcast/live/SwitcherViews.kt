package broadcast.live

import android.widget.TextView
import app.binding.SwitcherBaseBinding

/** The switcher's "live" tab: the binding's first text view (id switcherLive). */
val SwitcherBaseBinding.switcherLive: TextView get() = titleView

/** The switcher's "online" tab: the binding's second text view (id switcherOnline). */
val SwitcherBaseBinding.switcherOnline: TextView get() = subtitleView
