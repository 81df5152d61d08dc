/*
 * Describes one form input, deserialized with Gson, whose behaviour flags come from a list of flag
 * and status settings. The required and useForApi properties read that list on every access
 * instead of caching it, so changes to the mutable settings list show up at once. FieldSetting
 * supplies the entries and a factory for the default one.
 */
package model

import com.google.gson.annotations.SerializedName

class FormField(
	@SerializedName("fieldName")
	var fieldName: String,
	@SerializedName("title")
	val title: String?,
	@SerializedName("placeholder")
	val placeholder: String?,
	@SerializedName("settings")
	val settings: MutableList<FieldSetting> = ArrayList()
) {
	/**
	 * Only the first setting with this flag counts, and if there is none the result is false.
	 */
	val isUsedForApi: Boolean get() = settings.firstOrNull { it.flag == "useForApi" }?.isStatus ?: false

	val isRequired : Boolean get() = settings.firstOrNull { it.flag == "required" }?.isStatus ?: false

	override fun toString(): String {
		return fieldName
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FormField) return false
		if (fieldName != other.fieldName) return false
		if (title != other.title) return false
		if (placeholder != other.placeholder) return false
		if (settings != other.settings) return false
		return true
	}

	override fun hashCode(): Int {
		var result = fieldName.hashCode()
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (placeholder?.hashCode() ?: 0)
		result = 31 * result + settings.hashCode()
		return result
	}

	companion object

	class FieldSetting(
		@SerializedName("flag")
		val flag: String? = null,
		@SerializedName("status")
		val isStatus: Boolean = false
	) {
		override fun toString(): String {
			return "$flag=$isStatus"
		}
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is FieldSetting) return false
			if (flag != other.flag) return false
			if (isStatus != other.isStatus) return false


			return true
		}

		override fun hashCode(): Int {
			var result = flag?.hashCode() ?: 0
			result = 31 * result + (if (isStatus) 1 else 0)
			return result
		}

		companion object {

			/**
			 * Produces a useForApi setting set to true, which makes isUsedForApi return true once
			 * it is added to a field's settings.
			 */
			fun createUseForApi() = FieldSetting("useForApi", true)

			/** The setting a field added by the app gets, so it is sent to the API. */
			fun createDefault() = createUseForApi()
		}
	}
}
