/*
 * A callback told when visibility changes, and whether to animate it.
 */
package app.polygon

interface VisibilityListener {

  fun onVisibilityChanged(isVisible: Boolean, animate: Boolean)

}
