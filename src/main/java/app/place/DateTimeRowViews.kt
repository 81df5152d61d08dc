package app.place

import app.databinding.ImageWithIncludeBinding
import app.databinding.TripleTextBinding

// A date-time row (partial_contest_time): the date line and the time line.
internal val TripleTextBinding.primaryText get() = firstText
internal val TripleTextBinding.time get() = secondText

// The end row of the interval editor: its date-time and the icon that hides it.
internal val ImageWithIncludeBinding.dateTime get() = textBinding
internal val ImageWithIncludeBinding.hideEnd get() = imageView
