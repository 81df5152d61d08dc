/*
 * Exception that carries a single integer error code.
 */
package biz.i20.campuzcore.ng.engine.component.auth.ng.emailcode

class   EmailCodeAuthException(val code: Int) : RuntimeException() {
    companion object
}
