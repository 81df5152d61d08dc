/*
 * Keeps entities whose parameter, named by the "key" setting, compares against the "value" setting
 * as the "operator" setting dictates. filterEntities reads the settings once, picks one predicate
 * builder by operator, and applies the returned closure to each entity. Each comparison builder
 * branches on "valueType": "boolean" and "string" read and cast accordingly, and any other type
 * reads the parameter as a Double. The private compare helpers at the end turn each comparison
 * into an int, so each operator only tests that int's sign.
 */
package app.filter4

import app.entity5.Entity
import app.entity5.getBoolean
import app.model2.Setting
import kotlin.math.absoluteValue

class ValueFilter(model: Setting?) : EntityFilter(model, "key") {
    override fun filterEntities(entities: List<Entity>): List<Entity> {
        val key = getString("key")
        val valueType = getString("valueType")
        val operator = getString("operator")
        // value is cast to Boolean, String or Double inside the predicates, so it must match
        // valueType, or the cast throws when the first entity is tested; an empty list never
        // reaches the cast.
        val value = getValue("value")
        // Unknown operators only require the key to be present
        val filter: (Entity) -> Boolean = when (operator) {
            "<" -> glt(key, valueType, value)
            "=" -> equalTo(key, valueType, value)
            ">" -> greaterThan(key, valueType, value)
            ">=" -> greaterOrEqual(key, valueType, value)
            "<=" -> lessOrEqual(key, valueType, value)
            "!=" -> notEqualTo(key, valueType, value)
            "null" -> isNull(key)
            else -> hasValue(key)
        }
        // The predicate is chosen once per call, so the settings are not reread for each entity.
        return entities.filter {
            filter(it)
        }
    }

    /**
     * Builds the "<" predicate, which keeps entities whose parameter compares strictly below
     * value.
     */
    private fun glt(key: String, valueType: String, value: Any?): (Entity) -> Boolean {
        return if (valueType == "boolean") {
            { t -> t.getBoolean(key).compareBooleans(value as Boolean) < 0 }
        }
        else if (valueType == "string") {
            { t -> t.getString(key).compareStrings(value as String) < 0 }
        }
        else {
            { t -> t.getDouble(key).compareDoubles(value as Double) < 0 }
        }
    }

    private fun greaterThan(key: String, valueType: String, value: Any?): (Entity) -> Boolean {
        return if (valueType == "boolean") {
            { t -> t.getBoolean(key).compareBooleans(value as Boolean) > 0 }
        }
        else if (valueType == "string") {
            { t -> t.getString(key).compareStrings(value as String) > 0 }
        }
        else {
            { t -> t.getDouble(key).compareDoubles(value as Double) > 0 }
        }
    }

    private fun lessOrEqual(key: String, valueType: String, value: Any?): (Entity) -> Boolean {
        return if (valueType == "boolean") {
            { t -> t.getBoolean(key).compareBooleans(value as Boolean) <= 0 }
        }
        else if (valueType == "string") {
            { t -> t.getString(key).compareStrings(value as String) <= 0 }
        }
        else {
            { t -> t.getDouble(key).compareDoubles(value as Double) <= 0 }
        }
    }

    private fun greaterOrEqual(key: String, valueType: String, value: Any?): (Entity) -> Boolean {
        return if (valueType == "boolean") {
            { t -> t.getBoolean(key).compareBooleans(value as Boolean) >= 0 }

        }
        else if (valueType == "string") {
            { t -> t.getString(key).compareStrings(value as String) >= 0 }
        }
        else {
            { t -> t.getDouble(key).compareDoubles(value as Double) >= 0 }
        }
    }

    /**
     * Doubles count as equal only when their difference is exactly 0.0, with no tolerance for
     * rounding.
     */
    private fun equalTo(key: String, valueType: String, value: Any?): (Entity) -> Boolean {
        return if (valueType == "boolean") {
            { t -> t.getBoolean(key).compareBooleans(value as Boolean) == 0 }
        }
        else if (valueType == "string") {
            { t -> t.getString(key).compareStrings(value as String) == 0 }
        }
        else {
            { t -> t.getDouble(key).compareDoubles(value as Double) == 0 }
        }
    }

    private fun notEqualTo(key: String, valueType: String, value: Any?): (Entity) -> Boolean {
        return if (valueType == "boolean") {
            { t -> t.getBoolean(key).compareBooleans(value as Boolean) != 0 }
        }
        else if (valueType == "string") {
            { t -> t.getString(key).compareStrings(value as String) != 0 }
        }
        else {
            { t -> t.getDouble(key).compareDoubles(value as Double) != 0 }
        }
    }

    /**
     * The "null" operator keeps entities lacking the parameter, the exact complement of hasValue.
     */
    private fun isNull(key: String): (Entity) -> Boolean {
        return { t -> !t.hasParam(key) }
    }

    private fun hasValue(key: String): (Entity) -> Boolean {
        return { t -> t.hasParam(key) }
    }

    // Returns the sign of the difference: -1, 0 or 1
    private fun Double.compareDoubles(d: Double): Int {
        val difference = this - d
        // For this 2.5 and d 4.0, difference -1.5 divided by 1.5 gives -1; a NaN difference gives
        // NaN.toInt(), which is 0, so it counts as equal.
        return if (difference == 0.0) {
            0
        } else {
            (difference / difference.absoluteValue).toInt()
        }
    }

    /**
     * true against false gives 1, and false against true gives -1, so false orders before true.
     */
    private fun Boolean.compareBooleans(b: Boolean): Int {
        return if (this == b) {
            0
        } else if (b) -1 else 1
    }

    /**
     * Compares lexicographically by char values and is case-sensitive; the result may be any int,
     * and only its sign is used.
     */
    private fun String.compareStrings(s: String): Int {
        return compareTo(s)
    }

    companion object
}
