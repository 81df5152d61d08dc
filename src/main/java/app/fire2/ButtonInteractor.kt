package app.fire2

import b40.r_2

/**
 * The keyboard-close events and visibility are exposed as r_2 streams.
 */
interface ButtonInteractor {

	fun observeKeyboardClose(): r_2<Unit>
	fun notifyKeyboardClose()
	fun observeVisibility():r_2<Boolean>
	fun resetButton()
}
