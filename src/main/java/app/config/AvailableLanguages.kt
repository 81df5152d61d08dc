/*
 * Holds language codes parsed from a "languages" JSON array, empty by default; defaultLanguages
 * lists two fixed codes.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class AvailableLanguages(
    @SerializedName("languages")
    val languages: List<String> = emptyList()
) {

    companion object {

        val defaultLanguages = listOf("en", "ru")
    }
}
