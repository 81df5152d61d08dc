package app.model2

import app.events2.RealmIdGenerator
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Represent generic setting in a db
 */
open class Setting2: RealmObject(), Persistable {
    /**
     * The id comes from RealmIdGenerator in create(). It stays 0 until one is assigned.
     */
    // Field names as the Realm class "DCParamModel" has them (queried by reflection).
    @PrimaryKey
    private var generatedId: Int = 0
    private var id: Int = 0
    var key : String? =  null
    private var valueType: Int = 0
    private var booleanValue : Boolean = false
    private var doubleValue: Double = 0.0
    private var stringValue: String =  ""

    /**
     * -1 marks an item with no list position until updatePosition is called.
     */
    init {
        id = -1
    }
    fun getBooleanValue(): Boolean {
        return booleanValue
    }

    fun getDoubleValue(): Double {
        return doubleValue
    }

    fun getStringValue(): String {
        return stringValue
    }

    fun getValueType(): Int {
        return valueType
    }

    @JvmName("keyValue")
    fun getKey(): String? {
        return key
    }

    fun setBooleanValue(booleanValue: Boolean) {
        this.booleanValue = booleanValue
    }

    fun setDoubleValue(doubleValue: Double) {
        this.doubleValue = doubleValue
    }

    fun setStringValue(stringValue: String) {
        this.stringValue = stringValue
    }

    fun setValueType(valueType: Int) {
        this.valueType = valueType
    }

    @JvmName("assignKey")
    fun setKey(key: String?) {
        this.key = key
    }

    override val index: Int get() = generatedId
    override val position: Int get() = id

    override fun updatePosition(position: Int) {
        id = position
    }

    open fun setRealmClassId(id: Int) {
        generatedId = id
    }
    /**
     * Values that are not a String, Boolean or Number leave the setting unchanged. Switching type
     * does not clear the old field, so only valueType tells which field is current.
     */
    fun setValue(value: Any?) {
        // value types: 1 boolean, 2 number, 3 string
        when (value) {
            is String -> {
                valueType = 3
                stringValue = value
            }
            is Boolean -> {
                valueType = 1
                booleanValue = value
            }
            is Number -> {
                valueType = 2
                // An Int 7 is stored as 7.0. Longs above 2^53 lose precision.
                doubleValue = value.toDouble()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Setting2) return false
        // An id of 0 means unassigned, so two new settings never match by id alone. Those fall
        // back to the same key plus all three values; valueType is not compared.
        val sameIndex = index != 0 && index == other.index
        val sameKey = key == other.key
        val sameValues = booleanValue == other.booleanValue && doubleValue == other.doubleValue
                && stringValue == other.stringValue
        return (sameIndex || (sameKey && sameValues))
    }

    // Equality holds either by id or by key plus values, so no single field can feed the hash
    // without breaking the equals/hashCode contract; all settings share one hash code.
    override fun hashCode(): Int {
        return Setting2::class.java.name.hashCode()
    }

    companion object {
        /**
         * The setting is not added to the realm here, so the caller must insert it.
         */
        fun create(key: String, value: Any, realm: Realm): Setting2 {
            val setting = Setting2()
            val id = RealmIdGenerator.nextId(realm, Setting2::class.java)
            setting.setRealmClassId(id)
            setting.setKey(key)
            setting.setValue(value)
            return setting
        }
    }
}
