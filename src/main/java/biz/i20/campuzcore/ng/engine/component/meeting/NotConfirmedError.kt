/*
 * Empty RuntimeException type with no message or cause, told apart only by its class.
 */
package biz.i20.campuzcore.ng.engine.component.meeting

class NotConfirmedError : RuntimeException()
