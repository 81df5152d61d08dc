/*
 * Unchecked exception that carries only an integer code and sets no message.
 */
package biz.i20.campuzcore.ng.engine.component.poster.workshop

class PosterWorkshopException(val code: Int): RuntimeException() {
	companion object
}
