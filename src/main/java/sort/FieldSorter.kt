/*
 * Compares entities on one named field, using a boolean, numeric or case-insensitive string
 * comparison chosen by the value type of the param with that name. The type is resolved from the
 * entities being compared and then cached, so it stays fixed for every later pair.
 */
package sort

import app.entity5.Entity
import app.entity5.SearchParam

/**
 * Сравнивает сущности по полю paramName; способ сравнения выбирается по типу параметра с этим именем.
 */
class FieldSorter(
    private val paramName: String
) : Comparator<Entity> {

    private var cachedType: SearchParam.ParamType? = null

    private fun compareBoolean(
        fieldName: String,
        lhs: Entity,
        rhs: Entity
    ): Int {
        val lhsValue = lhs.getBoolean(fieldName)
        val rhsValue = rhs.getBoolean(fieldName)

        // true sorts before false: (true, false) gives -1, (false, true) gives 1, and equal values
        // give 0.
        return if (lhsValue != rhsValue) {
            if (lhsValue) {
                -1
            } else {
                1
            }
        } else {
            0
        }
    }

    private fun compareNumber(fieldName: String, lhs: Entity, rhs: Entity): Int {
        val lhsValue = lhs.getDouble(fieldName)
        val rhsValue = rhs.getDouble(fieldName)
        return lhsValue.compareTo(rhsValue)
    }

    private fun compareString(fieldName: String, lhs: Entity, rhs: Entity): Int {
        val v1 = lhs.getString(fieldName)
        val v2 = rhs.getString(fieldName)

        return v1.compareTo(v2, ignoreCase = true)
    }

    /**
     * Uses the cached type if set, otherwise the param from lhs, then from rhs. Once a non-null
     * type is found it is kept and later pairs skip the lookup; while neither entity has the
     * param, the lookup repeats.
     */
    private fun resolveType(lhs: Entity, rhs: Entity): SearchParam.ParamType? {
        return cachedType
                ?: (lhs.findParam(paramName) ?: rhs.findParam(paramName))?.valueType
                        .also { cachedType = it }
    }

    override fun compare(
        lhs: Entity,
        rhs: Entity
    ): Int {
        val type = resolveType(lhs, rhs)
        // A pair where neither entity has the param, or where the type is not one of the three
        // handled, compares as equal (0).
        val action = when (type) {
            null -> -1
            SearchParam.ParamType.BOOLEAN -> 1
            SearchParam.ParamType.NUMBER -> 2
            SearchParam.ParamType.STRING -> 3
            else -> 0
        }
        return when (action) {
            0 -> 0
            1 -> compareBoolean(paramName, lhs, rhs)
            2 -> compareNumber(paramName, lhs, rhs)
            3 -> compareString(paramName, lhs, rhs)
            else -> 0
        }
    }

    override fun toString(): String {
        return "Сортировать по $paramName"
    }
}
