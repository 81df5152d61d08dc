/*
 * Decides an entity's visibility from a polygon and its current state.
 */
package app.polygon

import geometry.Polygon

interface PolygonVisibilityChecker<T : PolygonEntity> {

  fun isVisibleFor(polygon: Polygon, currentlyVisible: Boolean, entity: T): Boolean

}
