/*
 * Unchecked exception with no message or fields; its type alone signals it.
 */
package biz.i20.campuzcore.ng.engine.component.vote.exception

class SomeVoteMissedException: RuntimeException() {
}
