package app.fire2

import io.reactivex.Observable

/**
 * The keyboard-close events and visibility are exposed as Observable streams.
 */
interface ButtonInteractor {

	fun observeKeyboardClose(): Observable<Unit>
	fun notifyKeyboardClose()
	fun observeVisibility():Observable<Boolean>
	fun resetButton()
}
