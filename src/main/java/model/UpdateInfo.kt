/*
 * Holds update information, deserialized with Gson, with an android entry carrying a target
 * version number and the link, title, message and button text for that update. Both classes
 * compare and hash by all their fields, so two instances with the same values are equal.
 */
package model

import com.google.gson.annotations.SerializedName

class UpdateInfo(

	@SerializedName("android")
	val android: AndroidUpdate = AndroidUpdate()
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UpdateInfo) return false
		if (android != other.android) return false
		return true
	}

	override fun hashCode(): Int {
		return android.hashCode()
	}

	override fun toString(): String {
		return "Update(android=$android)"
	}

	class AndroidUpdate(
		@SerializedName("targetProjectVersion")
		val targetProjectVersion: Int = 0,
		@SerializedName("link")
		val link: String = "",
		@SerializedName("title")
		val title: String = "",
		@SerializedName("message")
		val message: String = "",
		@SerializedName("button")
		val button: String = ""
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AndroidUpdate) return false

			if (targetProjectVersion != other.targetProjectVersion) return false
			if (link != other.link) return false
			if (title != other.title) return false
			if (message != other.message) return false
			if (button != other.button) return false

			return true
		}

		override fun hashCode(): Int {
			// The hash starts from the version number itself and folds in each string with the
			// usual factor of 31, covering the same fields that equals compares.
			var result = targetProjectVersion
			result = 31 * result + link.hashCode()
			result = 31 * result + title.hashCode()
			result = 31 * result + message.hashCode()
			result = 31 * result + button.hashCode()
			return result
		}

		override fun toString(): String {
			return "Android(targetProjectVersion=$targetProjectVersion, link=$link, title=$title, message=$message, button=$button)"
		}
	}
}
