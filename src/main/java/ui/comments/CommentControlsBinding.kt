package ui.comments

import app.databinding.CheckableBarrierBinding
import app.databinding.PairedCardBinding

// The holder names the included layouts and their views by their ids; the bindings by their form.
val PairedCardBinding.controls: CheckableBarrierBinding get() = mHeaderView
val PairedCardBinding.presentation get() = mTabPager

val CheckableBarrierBinding.comment get() = primaryText
val CheckableBarrierBinding.commentsCount get() = secondaryText
val CheckableBarrierBinding.like get() = checkBox
val CheckableBarrierBinding.likesAmount get() = hintText
