package app.config

import app.colors.ModelMap
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * theme is the only var, so it can be replaced after deserialization; content items can be retyped
 * through TypedContent.typedData.
 */
class SiteConfig(
    @SerializedName("menu")
    val menu: List<JsonObject> = arrayListOf(),
    @SerializedName("vocabulary")
    val vocabulary: List<JsonObject> = arrayListOf(),
    @SerializedName("term")
    val term: List<JsonObject> = arrayListOf(),
    @SerializedName("image")
    val image: List<JsonObject> = arrayListOf(),
    @SerializedName("content")
    val content: List<TypedContent> = arrayListOf(),
    @SerializedName("component")
    val components: List<JsonObject> = arrayListOf(),
    @SerializedName("template")
    val templates: List<JsonObject> = arrayListOf(),
    @SerializedName("theme")
    var theme: ModelMap = ModelMap(),
    @SerializedName("settings")
    val settings: ServerSettings = ServerSettings()
) {
    // Module descriptions; SaasInitProcess copies them from the remote response onto the local one.
    @SerializedName("modules")
    var modules: List<JsonObject> = arrayListOf()

    val terms: List<JsonObject> get() = term
    val images: List<JsonObject> get() = image
    val contents: List<TypedContent> get() = content

    // The settings also carry the project's configuration (the noun forms of entity types).
    val config: ServerSettings get() = settings
}
