/*
 * Pairs a chosen picker action with whether its permissions were granted.
 */
package image.picker

data class ActionGrant(val action: ImagePickerAction, val granted: Boolean)
