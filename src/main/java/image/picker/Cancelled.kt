/*
 * Single shared PickResult subtype; being an object, it carries no data.
 */
package image.picker

object Cancelled : PickResult()
