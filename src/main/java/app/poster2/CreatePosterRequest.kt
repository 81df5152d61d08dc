/*
 * Gson body for creating or editing a poster; each private field is written under its annotated
 * JSON name.
 */
package app.poster2

import app.user2.Relationship
import com.google.gson.annotations.SerializedName

data class CreatePosterRequest(
    @SerializedName( "name" ) private val name: String,
    @SerializedName( "info" ) private val info: String,
    @SerializedName( "authors" ) private val authors: String,
    @SerializedName( "relationships" ) private val relationships: List<Relationship>
)
