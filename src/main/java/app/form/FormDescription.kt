/*
 * Gson model of a form definition: a numeric id plus a list of components, each with a type, key,
 * name, value, required flag, choice items and filtering rules. Every constructor parameter has a
 * default, so Kotlin emits a no-arg constructor and any key missing from the JSON keeps its
 * default.
 */
package app.form

import com.google.gson.annotations.SerializedName

data class FormDescription(
    @SerializedName("nid")
    val nid: Int = 0,
    @SerializedName("components")
    val components: List<Component> = emptyList(),
    ) {

    /**
     * When the type key is absent, the type stays MARKUP.
     */
    data class Component(
        @SerializedName("weight")
        val weight: Int = 0,
        @SerializedName("form_key")
        val formKey: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("type")
        val type: ComponentType = ComponentType.MARKUP,
        @SerializedName("value")
        val value: String = "",
        @SerializedName("required")
        val required: Boolean = false,
        @SerializedName("filtering")
        val filtering: List<Filtering> = emptyList(),
        @SerializedName("items")
        val items: List<Item> = emptyList(),
        @SerializedName("multiple")
        val multiple: Boolean = false,
        @SerializedName("asList")
        val asList: Boolean = false,
    ) {

        /**
         * JSON strings are mapped to constants through SerializedName; Gson reads a string that
         * matches none of them as null, even though the property type is non-null.
         */
        enum class ComponentType(private val machineName: String) {
            @SerializedName("markup")
            MARKUP("markup"),
            @SerializedName("select")
            SELECT("select"),
            @SerializedName("textfield")
            TEXT_FIELD("textfield"),
            @SerializedName("textarea")
            TEXT_AREA("textarea"),
            @SerializedName("file")
            FILE("file"),
            @SerializedName("image")
            IMAGE("image"),
            @SerializedName("multiple_file")
            MULTIPLE_FILE("multiple_file"),
        }

        data class Item(
            @SerializedName("text")
            val text: String = "",
            @SerializedName("key")
            val key: String = "",
        )

        /**
         * Both fields are nullable vars, so a rule may lack a type or a value.
         */
        data class Filtering(
            @SerializedName("type")
            var type: FilteringType? = null,
            @SerializedName("value")
            var value: String? = null,
        ) {
            enum class FilteringType(private val machineName: String) {
                @SerializedName("size")
                SIZE("size"),
                @SerializedName("types")
                TYPES("types"),
            }
        }
    }

}
