/*
 * Keeps typed key–value parameters as a list of SearchParam, plus a list of AccessObject
 * attachments, loaded from a SettingsStore model and written back by toRealmModel. Parameter reads
 * go through findParam and then take the param's number, string or boolean slot, falling back to a
 * default or null when the key is absent. Value writes go through putValue, which updates a
 * matching param, appends a new one, or removes the key when given null. Many remaining members
 * are alternative names that delegate to these paths.
 */
package app.entity5

import android.graphics.Color
import app.model2.SettingsStore
import io.realm.Realm
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Обобщённый родитель классов, содержащих в себе параметры [SearchParam] и [AccessObject] для реализации паттерна EntityAttributeValue.
 * Наследуется поведением от [ModelWrapper] для корректной сериализации/десериализации [Persistable] классов Realm.
 *
 * @param T - тип-наследник [SettingsStore], соответствующий [ParamHolder].
 * @param R - тип наследуемого класса
 */
abstract class ParamHolder<T: SettingsStore, R: ParamHolder<T, R>>(model: T? = null): ModelWrapper<T, R>(model) {
    /**
     * Read from the model's name and written back to it by toRealmModel; isType, hasType and
     * isOfAnyType all compare against this value.
     */
    @get:JvmName("typeName") @set:JvmName("typeName")
    var type: String = model?.name ?: ""
    var params: MutableList<SearchParam> = model?.settings?.map { SearchParam(it) }?.toMutableList() ?: mutableListOf()
    /**
     * Only replaced wholesale through copyFrom; toRealmModel converts each entry into the model's
     * options.
     */
    var attachments: List<AccessObject> = model?.options?.map { AccessObject(it) } ?: emptyList()
        private set

    fun getDouble(key: String): Double = getDouble(key, 0.0)

    fun getDouble(key: String, defValue: Double): Double = getDoubleOrNull(key) ?: defValue

    /**
     * Returns numberValue whatever the param's valueType, so a param holding a string still yields
     * its number slot instead of null. The result is null only when the key is absent.
     */
    fun getDoubleOrNull(key: String): Double? = findParam(key)?.numberValue

    fun getFloatOrNull(key: String): Float? = findParam(key)?.numberValue?.toFloat()

    fun getInt(key: String): Int = getInt(key, 0)

    fun getInt(key: String, defValue: Int): Int = getIntOrNull(key)?: defValue

    fun getIntList(key: String): List<Int> = getIntList(key, emptyList())

    fun getIntList(key: String, defValue: List<Int>): List<Int> = parseIntList(key) ?: defValue

    fun parseIntList(key: String): List<Int>? {
        val idList = findParam(key)?.stringValue ?: return null
        // Example: "3:5::7" splits into 3, 5, a blank piece and 7, and the blank is dropped,
        // giving [3, 5, 7]. An empty string gives an empty list. A piece that is not an integer
        // makes toInt throw NumberFormatException.
        return idList.split(":").filter { it.isNotBlank() }.map { it.toInt()}
    }

    /**
     * The stored Double is truncated toward zero, so 2.9 reads as 2.
     */
    fun getIntOrNull(key: String): Int? = findParam(key)?.numberValue?.toInt()

    fun getInteger(key: String): Int? = getIntOrNull(key)

    fun getDateTimeOffset(key: String): ZonedDateTime = getOffsetDateTime(key)

    fun getDateTimeOffsetOrNull(key: String): ZonedDateTime? = getOffsetDateTimeOrNull(key)

    /**
     * Treats the number as epoch seconds and converts it to a local date and time in the system
     * default zone. A missing key reads as 0, the epoch itself, rather than failing.
     */
    fun getZonedDateTime(key: String): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(getLong(key)), ZoneId.systemDefault())

    fun getZonedDateTimeOrNull(key: String): LocalDateTime? = getLongOrNull(key)?.let { LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault()) }

    /** The same local date and time as [getZonedDateTime], under the name most callers use. */
    fun getLocalDateTime(key: String): LocalDateTime = getZonedDateTime(key)

    fun getLong(key: String) = getLong(key, 0)

    fun getLong(key: String, defValue: Long): Long = getLongOrNull(key) ?: defValue

    /** The same as [getLong], under the name several callers use. */
    fun getLong3(key: String): Long = getLong(key)

    fun getLongOrNull(key: String): Long? = findParam(key)?.numberValue?.toLong()

    /**
     * A linear scan that returns the first param whose key matches, so later params with a
     * duplicate key are never seen. A null key matches nothing, since every param key is a
     * non-null String.
     */
    fun findParam(key: String?): SearchParam? = params.firstOrNull { it.key == key }

    fun getString(key: String) = getStringOrDefault(key, "")
    fun getString(key: String, defValue: String) = getStringOrDefault(key, defValue)

    fun getStringOrDefault(key: String, defValue: String): String = getStringOrNull(key) ?: defValue

    fun getStringOrNull(key: String): String? = findParam(key)?.stringValue
    fun getStringValue(key: String): String? = getStringOrNull(key)
    fun getLongValue(key: String): Long = getLong(key)

    fun getValue(key: String?): Any? = findParam(key)?.getValue()

    /**
     * Unlike getZonedDateTime this keeps the zone, giving a ZonedDateTime in the system default
     * zone from the same epoch-seconds number.
     */
    fun getOffsetDateTime(key: String): ZonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(getLong(key)), ZoneId.systemDefault())

    fun getOffsetDateTimeOrNull(key: String): ZonedDateTime? = getLongOrNull(key)?.let { ZonedDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault()) }

    fun hasParam(key: String): Boolean = findParam(key) != null

    fun removeParam(key: String) {
        // Removes only the first param with this key; any duplicates remain.
        if (findParam(key) != null) params.remove(findParam(key))
    }

    /**
     * Добавляет или обновляет значение параметра.
     *
     * @param key ключ параметра
     * @param value значение параметра
     */
    /** [putValue] for a string value, under the name some callers use. */
    fun putString(key: String, value: String?) = putValue(key, value)

    fun putValue(key: String, value: Any?) {
        // A null value deletes the param, so reading it afterwards returns the getter's default.
        if (value == null) {
            removeParam(key)
            return
        }
        // An existing param is updated in place; otherwise a new SearchParam is appended. Example:
        // putValue("ids", listOf(1, 2)) stores the string "1:2", which getIntList reads back as
        // [1, 2]. A value whose type SearchParam.setValue does not handle leaves an existing param
        // as it was, while a new param is still appended with no valueType.
        findParam(key)?.also { param -> param.setValue(value)}
            ?: run { SearchParam().apply {
                this@apply.key = key
                setValue(value)
                addParam(this)
            } }
    }

    /**
     * Определяет, совпадает ли тип [ParamHolder] с указанным.
     * @param[type] тип, который необходимо проверить.
     * @return
     * Результат проверки
     */
    fun isType(type: String): Boolean {
        return this.type == type
    }

    /**
     * Clears settings and options before refilling them, so params and attachments removed from
     * the wrapper also disappear from the model, and their order follows the wrapper lists.
     */
    override fun toRealmModel(r: Realm): T = super.toRealmModel(r).apply {
        name = type
        settings.clear()
        settings.addAll(params.map { it.toRealmModel(r) })
        options.clear()
        options.addAll(attachments.map { it.toRealmModel(r) })
    }

    override fun copyFrom(o: R) {
        super.copyFrom(o)
        type = o.type
        // Shares the source's list instances rather than copying them, so later addParam calls on
        // either holder affect both.
        params = o.params
        attachments = o.attachments
    }

    /**
     * Добавляет один параметр в модель.
     * @param[params] - параметр
     */
    fun addParam(params: SearchParam) {
        addParams(listOf(params))
    }

    /**
     * Добавляет несколько параметров в модель.
     * @param[params] - список новых параметров
     */
    fun addParams(params: Collection<SearchParam>) {
        this.params.addAll(params)
    }

    fun setValue(key: String, value: Any?) = putValue(key, value)
    fun setInt(key: String, value: Int) = putValue(key, value)
    fun putBoolean(key: String, value: Boolean) = putValue(key, value)
    fun getModifier(key: String): String? = getStringOrNull(key)
    fun putModifier(key: String, value: String) = putValue(key, value)
    fun put(key: String, value: Any?) = putValue(key, value)

    fun hasType(type: String): Boolean = isType(type)

    fun isOfAnyType(vararg types: String): Boolean = types.any { isType(it) }

    /** The number of params held. */
    val size: Int get() = params.size

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = getBooleanOrNull(key) ?: defaultValue

    /**
     * Reads the boolean slot whatever the param's valueType, so a param created with a non-boolean
     * value yields false, not null.
     */
    fun getBooleanOrNull(key: String): Boolean? = findParam(key)?.booleanValue

    fun optBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    fun getColor(key: String, defaultColor: Int): Int = getColorOrNull(key) ?: defaultColor

    /**
     * Combines two params: the hex string under key + "HEX" and an optional 0–1 alpha under key +
     * "alpha". Example: key "bg" with bgHEX "#FF0000" and bgalpha 0.5 gives alpha 127 (127.5
     * truncated) over red 255. A blank or missing hex gives null, and a string Color.parseColor
     * cannot read makes it throw IllegalArgumentException.
     */
    fun getColorOrNull(key: String): Int? {
        val hexCode = getStringOrNull("${key}HEX")
        val alpha = getFloatOrNull("${key}alpha")

        return if (hexCode.isNullOrBlank()) null
        else if (alpha == null) Color.parseColor(hexCode)
        else Color.parseColor(hexCode).let { color ->
            Color.argb(
                (alpha * 255).toInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
        }
    }

    // The call forms other code uses for the members above.

    fun getType(): String = type

    fun setType(value: String) {
        type = value
    }

    /**
     * Lets callers write holder[key] = value.
     */
    operator fun set(key: String, value: Any?) = putValue(key, value)

    fun setParam(key: String, value: Any?) = putValue(key, value)

    fun putParam(key: String, value: Any?) = putValue(key, value)

    fun getParam(key: String): String? = getStringOrNull(key)

    fun getStringParam(key: String): String? = getStringOrNull(key)

    fun putStringParam(key: String, value: String?) = putValue(key, value)

    fun setComponentType(value: String) = setType(value)

    fun zonedDateTimeParam(key: String): ZonedDateTime = getOffsetDateTime(key)

    fun searchParam(key: String): SearchParam? = findParam(key)

    fun getIntParam(key: String): Int = getInt(key)

    fun intParam(key: String): Int? = getIntOrNull(key)

    fun stringParam(key: String): String = getString(key)

    fun getBooleanParam(key: String): Boolean = getBoolean(key)

    fun isFlagSet(key: String): Boolean = getBoolean(key)

    fun has(key: String): Boolean = hasParam(key)

    fun hasAttribute(key: String): Boolean = hasParam(key)

    fun getStringAttribute(key: String): String = getString(key)

    fun getIntAttribute(key: String): Int? = getIntOrNull(key)

    companion object {
        fun getBoolean(holder: ParamHolder<*, *>, key: String, defaultValue: Boolean) = holder.getBoolean(key, defaultValue)
    }
}
