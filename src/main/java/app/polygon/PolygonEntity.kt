/*
 * A contract for an item with a polygon and a visibility check.
 */
package app.polygon

import geometry.Polygon

interface PolygonEntity {

  val polygon: Polygon

  fun isVisible(): Boolean

}
