/*
 * Message-less RuntimeException whose type alone identifies the condition.
 */
package biz.i20.fire_android.feature.actscreen

class ActIsNotReadyException : RuntimeException()
