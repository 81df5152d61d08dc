package timecounter

import app.databinding.CardBinding3
import app.databinding.CardItem
import app.databinding.DualItemBinding
import app.databinding.DualItemBinding2

// The counters name the two plates and the status text by their role; the bindings by position.
val CardBinding3.plate1: CardItem get() = leftItem
val CardBinding3.plate2: CardItem get() = rightItem
val CardBinding3.textView get() = titleView

val DualItemBinding.plate1: CardItem get() = leftCard
val DualItemBinding.plate2: CardItem get() = rightCard
val DualItemBinding.textView get() = titleView

val DualItemBinding2.plate1: CardItem get() = mStartItem
val DualItemBinding2.plate2: CardItem get() = mEndItem
