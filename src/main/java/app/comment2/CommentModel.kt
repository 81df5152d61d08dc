/*
 * Value passed to comment listeners: the typed text and the comment time in milliseconds, both
 * nullable.
 */
package app.comment2

data class CommentModel(val message:CharSequence?=null,val commentTimeMillis:Long?=null)
