/*
 * Holds one typed parameter as a key plus separate number, boolean and string slots, with
 * valueType marking which slot is meaningful. setValue picks the slot from the value's runtime
 * type, and getValue reads that slot back. toRealmModel writes every slot along with an integer
 * code of 1, 2 or 3 for BOOLEAN, NUMBER or STRING, or 0 for none. inferType maps those codes back
 * when loading from Setting2.
 */
package app.entity5

import app.database.repository.RealmRepository
import app.model2.Persistable
import app.model2.Setting2
import io.realm.Realm

class SearchParam(model: Setting2? = null): ModelWrapper<Setting2, SearchParam>(model) {
    override val modelClass = Setting2::class.java
    override val repository: app.database.repository.RealmRepository<app.model2.Setting2, app.entity5.SearchParam>
        get() = RealmRepository(objFactory = { app.entity5.SearchParam(it) }, modelClass = modelClass)

    enum class ParamType { BOOLEAN, NUMBER, STRING }

    var numberValue = model?.getDoubleValue() ?: 0.0
        private set
    var booleanValue = model?.getBooleanValue() ?: false
        private set
    var stringValue = model?.getStringValue() ?: ""
        private set
    var key: String = model?.getKey() ?: ""
    /**
     * A null model gives no type. Any stored code other than 1–3, including the 0 written for a
     * missing type, is read back as NUMBER.
     */
    var valueType: ParamType? = inferType(model)
        private set


    override fun copyFrom(o: SearchParam) {
        super.copyFrom(o)
        numberValue = o.numberValue
        booleanValue = o.booleanValue
        stringValue = o.stringValue
        key = o.key
        valueType = o.valueType
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SearchParam)
            key == other.key && valueType == other.valueType && booleanValue == other.booleanValue && numberValue == other.numberValue && stringValue == other.stringValue
        else false
    }

    /**
     * Leaves out numberValue, but hashes stay consistent because values equal under equals match
     * on every field hashed here.
     */
    override fun hashCode(): Int = listOf(key, valueType, booleanValue, stringValue).hashCode()

    fun copy() = SearchParam().also {
        // Only the slot chosen by valueType is carried over and the others reset to defaults, so
        // the copy can differ from the original under equals.
        it.setValue(getValue())
        it.key = key
    }

    override fun toString() = "Key=$key Value=${when(valueType) {
        ParamType.BOOLEAN -> booleanValue
        ParamType.STRING -> stringValue
        ParamType.NUMBER -> numberValue
        null -> null
    }}"

    /**
     * Основываясь на [valueType], типизирует [numberValue], [booleanValue], [stringValue].
     */
    fun getValue(): Any? = when(valueType) {
        ParamType.BOOLEAN -> booleanValue
        ParamType.STRING -> stringValue
        ParamType.NUMBER -> numberValue
        null -> null
    }

    /**
     * Присваивает значение и тип в зависимости от типа [value].
     */
    fun setValue(value: Any?) = when (value) {
        is String -> {
            valueType = ParamType.STRING
            stringValue = value
        }
        is Boolean -> {
            valueType = ParamType.BOOLEAN
            booleanValue = value
        }
        is Number -> {
            valueType = ParamType.NUMBER
            numberValue = value.toDouble()
        }
        // Списки целых чисел хранятся строкой через ':'
        is List<*> -> {
            // Example: listOf(1, 2, 3) is stored as STRING "1:2:3". An empty list also passes the
            // check and becomes an empty string, while a list with any non-Int element leaves the
            // param unchanged.
            if (value.all { it is Int }) {
                valueType = ParamType.STRING
                stringValue = value.joinToString(":")
            } else Unit
        }
        else -> { Unit }
    }

    /**
     * Определяет, относятся ли 2 списка параметров к одной сущности.
     */
    companion object ParamCompanion {
        /**
         * Compares by size and containment only, so duplicates are not counted: [a, a] and [a, b]
         * count as the same.
         */
        fun sameParams(params1: List<SearchParam>, params2: List<SearchParam>): Boolean = params1.size == params2.size &&
                params1.all { params2.contains(it) }
    }

    override fun toRealmModel(r: Realm): Setting2 {
        val s = Persistable.createObject(modelClass, r)
        s.updatePosition(revision)
        s.setDoubleValue(numberValue)
        s.setBooleanValue(booleanValue)
        s.setStringValue(stringValue)
        s.setKey(key)
        // These codes must stay in step with inferType, which reads them back.
        val i = when(valueType) {
            ParamType.BOOLEAN -> 1
            ParamType.NUMBER -> 2
            ParamType.STRING -> 3
            null -> 0
        }
        s.setValueType(i)
        return s
    }

    private fun inferType(model: Setting2?): ParamType? {
        if (model == null) return null
        return when(model.getValueType()) {
            1 -> ParamType.BOOLEAN
            2 -> ParamType.NUMBER
            3 -> ParamType.STRING
            else -> ParamType.NUMBER
        }
    }
}
