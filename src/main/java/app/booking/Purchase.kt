/*
 * Exposes a stored booking purchase entity as typed Kotlin properties. Each property reads its
 * field from the wrapped entity only on first access and keeps the result. Raw values are turned
 * into richer forms here: the status text becomes an enum, the program id is resolved to a cached
 * program entity, and a JSON string becomes a list of documents.
 */
package app.booking

import app.database.repository.EntityCache
import entitydetails.EntityDetails
import app.entity5.Entity
import app.entity5.SearchParam
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class Purchase(entity: Entity) : EntityWrapper<Purchase>(entity, ::Purchase) {
    enum class PurchaseStatus(val machineName:String){
        BOUGHT("bought"),
        NOT_PURCHASED("not_purchased"),
        REFUNDED("refunded");

        companion object {
            /**
             * Returns null for any stored value that matches none of the three machine names, so
             * callers must handle an unknown status.
             */
            fun fromMachineName(machineName: String): PurchaseStatus? {
                return values().find { it.machineName == machineName }
            }
        }
    }

    data class Document(
        @SerializedName("href") val href: String = "",
        @SerializedName("title") val title: String = ""
    )

    val title by lazy { entity.getString("title") }
    val description by lazy { entity.getString("description") }
    val type by lazy { entity.getString("type") }
    /**
     * Null when the stored text is not one of the known machine names.
     */
    val status by lazy { PurchaseStatus.fromMachineName(entity.getString("status")) }
    val service by lazy { entity.getString("service")  }
    val purchaser by lazy { entity.getInt("purchaser") }
    val purchaseDate by lazy { entity.getOffsetDateTimeOrNull("purchaseDate") }
    val name by lazy { entity.getString("name") }
    val surName by lazy { entity.getString("surName") }
    val phone by lazy { entity.getString("phone") }
    val mail by lazy { entity.getString("mail") }
    val serviceTicketNumberAlt by lazy { entity.getString("serviceTicketNumber") }
    val serviceTicketNumber by lazy { entity.getString("serviceTicketNumber") }
    val company by lazy { entity.getString("company") }
    val job by lazy { entity.getString("job") }
    val comment by lazy { entity.getString("comment") }
    val currency by lazy { entity.getString("currency") }
    val price by lazy { entity.getDouble("price") }
    /**
     * Falls back to "[]" when the field is absent, so documents parses to an empty list instead of
     * failing.
     */
    val documentsJson by lazy { entity.getStringOrDefault("documents", "[]") }
    val program by lazy {
        // Accepts a program id stored either as text or as a number. For example, "42" gives 42,
        // while "abc", any other parameter type, or a missing parameter gives null.
        entity.findParam("program")?.let { param ->
            when(param.valueType){
                SearchParam.ParamType.STRING -> param.stringValue.toIntOrNull()
                SearchParam.ParamType.NUMBER -> param.numberValue.toInt()
                else -> null
            }
        }
    }
    /**
     * Looks up an entity of type "program" with the resolved id and wraps any hit in
     * EntityDetails; a lookup miss yields null.
     */
    val programEntity by lazy {  EntityCache().getByTypeAndId("program", program)?.let { EntityDetails(it) }}
    val documents by lazy {
        // The anonymous TypeToken subclass keeps the generic List<Document> type at runtime, so
        // Gson builds Document objects rather than untyped maps.
        val listType = object : TypeToken<List<Document>>() {}.type
        Gson().fromJson<List<Document>>(documentsJson, listType)
    }
}
