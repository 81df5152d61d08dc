package app.booking

import app.entity5.Entity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * One link of a place's information section: its text and the address it opens.
 */
class SectionLink(
	@SerializedName("text") val text: String = "",
	@SerializedName("url") val url: String = "",
) {
	companion object {
		/**
		 * Reads the entity's "links" JSON array; a missing field gives no links.
		 */
		fun parseLinks(entity: Entity): List<SectionLink> =
			Gson().fromJson(entity.getStringOrDefault("links", "[]"), object : TypeToken<List<SectionLink>>() {}.type)
	}
}
