package model

import com.google.gson.annotations.SerializedName

/**
 * The project's own words for a kind of content (applicationContentLabels of project/info): its
 * singular and plural, for an entity type or a relation key.
 */
data class NounForms(
    @SerializedName("key") val key: String? = null,
    @SerializedName("entityType") val entityType: String? = null,
    @SerializedName("nominativ") val nominativ: String = "",
    @SerializedName("plural") val plural: String = ""
) {
    val singular: String get() = nominativ

    /** The word as a field or section title. */
    val title: String get() = nominativ

    val name: String get() = nominativ
}
