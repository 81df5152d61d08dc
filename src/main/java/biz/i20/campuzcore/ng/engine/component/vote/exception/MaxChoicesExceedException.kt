/*
 * Illegal-state exception exposing the poll name and maximum; the selected count stays private.
 */
package biz.i20.campuzcore.ng.engine.component.vote.exception

class MaxChoicesExceedException(
	val pollName: String,
	private val selectedChoices: Int,
	val maxChoices: Int
): IllegalStateException() {
	companion object
}
