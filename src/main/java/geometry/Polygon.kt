/*
 * Holds a list of points and derives their bounding box, their center and a copy scaled from
 * percentage coordinates to a pixel size. The closed flag is only carried into scaled copies.
 */
package geometry

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

class Polygon(val points: List<PointF>, private val closed: Boolean) {
    fun getBounds(): RectF {
        val rect: RectF

        if (points.isEmpty().not()) {
            // Every edge starts from the first point. An empty list gives an all-zero rect.
            rect = RectF(points[0].x, points[0].y, points[0].x, points[0].y)

            for (point in points) {
                // Starting from the first point, each point can only widen the box; top takes the
                // smallest y and bottom the largest.
                rect.left = min(rect.left, point.x)
                rect.right = max(rect.right, point.x)
                rect.top = min(rect.top, point.y)
                rect.bottom = max(rect.bottom, point.y)
            }
        } else {
            rect = RectF(0f, 0f, 0f, 0f)
        }

        return rect
    }

    fun getCenter(): PointF {
        val result = PointF(0f, 0f)
        val rect = getBounds()
        // Midpoint of the bounds: right 30 and left 10 give 30 - 10 = 20.
        result.x = rect.right - ((rect.right - rect.left) / 2)
        result.y = rect.bottom - ((rect.bottom - rect.top) / 2)
        return result
    }

    fun scale(width: Int, height: Int): Polygon {
        val scaledPoints = ArrayList<PointF>(points.size)

        // Point coordinates are percentages of the given size
        for (point in points) {
            // For example, (50, 25) at 200 by 400 becomes (100, 100).
            val scaledPoint = PointF(point.x * width / 100f, point.y * height / 100f)
            scaledPoints.add(scaledPoint)
        }

        return Polygon(scaledPoints, closed)
    }
}
