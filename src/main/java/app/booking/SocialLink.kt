package app.booking

import com.google.gson.annotations.SerializedName

/**
 * A link to one of a user's or organization's social profiles, as the server sends it in
 * "socialLinks".
 */
data class SocialLink(
	@SerializedName("url") val url: String? = null,
	@SerializedName("username") val username: String? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("type") val type: Type? = null,
) {
	/**
	 * The first non-blank of url, username and title, or an empty string.
	 */
	val link: String
		get() = listOfNotNull(url, username, title).firstOrNull { it.isNotBlank() }.orEmpty()

	enum class Type {
		TELEGRAM,
		WHATSAPP,
		FACEBOOK,
		VKONTAKTE,
		YOUTUBE,
		INSTAGRAM,
		ODNOKLASSNIKI,
		YANDEX_ZEN,
	}
}
