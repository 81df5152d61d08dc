/*
 * Turns a venue's "coordinates" string into a closed polygon. The venue counts as visible only
 * when at least one point survives parsing. Parsing splits the string into entries on ";" and each
 * entry on ":". It keeps two-part entries and turns them into float points.
 */
package app.map2

import android.graphics.PointF
import app.entity5.Entity
import app.place2.Venue
import app.polygon.PolygonEntity
import geometry.Polygon

class PlacePolygon(val place: Venue) : PolygonEntity {
    override val polygon: Polygon

    init {
        polygon = createPolygon(place)
    }

    override fun isVisible(): Boolean {
        return polygon.points.isNotEmpty()
    }

    private fun createPolygon(place: Venue): Polygon {
        return Polygon(parseCoordinates(place.entity), true)
    }

    // Coordinates are stored as "x:y;x:y;..."; entries that are not exactly a pair are skipped.
    fun parseCoordinates(entity: Entity): List<PointF> {
        val coordinates = entity.getString("coordinates")
        // Trailing empty pieces are dropped, so "1:2;3:4;" yields two entries, not three.
        val points = coordinates.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Example: "1:2;3;4:5:" gives "3" (one part, filtered out) and "4:5:" (trailing empty
        // dropped, kept), so the result is (1,2),(4,5).
        return points.asSequence().map(ColonSplitter).filter(PairFilter::isPair).map(PointParser::toPoint).toList()
    }

    private object ColonSplitter : (String) -> Array<String> {
        override fun invoke(input: String): Array<String> {
            return input.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }

    }

    private object PointParser {
        fun toPoint(array: Array<String>): PointF {
            return PointF(
                    array[0].toFloat(),
                    array[1].toFloat()
            )
        }

    }

    private object PairFilter {
        fun isPair(array: Array<String>): Boolean = array.size == 2

    }

}
