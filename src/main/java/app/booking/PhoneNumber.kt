/*
 * Holds one phone number with its comment, compared by both fields. fromEntity decodes the
 * entity's phone_numbers JSON array with Gson, matching the serialized names phone and comment,
 * and uses an empty array when the field is absent.
 */
package app.booking

import app.entity5.Entity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class PhoneNumber(
	@SerializedName("phone") val phone: String = "",
	@SerializedName("comment") val comment: String = "",
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PhoneNumber) return false
		if (phone != other.phone) return false
		if (comment != other.comment) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = phone.hashCode()
		result = 31 * result + comment.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "PhoneNumber(phone=$phone, comment=$comment)"
	}
	
	companion object {
		/**
		 * Each call builds a new Gson and parses a new list.
		 */
		fun fromEntity(e: Entity): List<PhoneNumber> {
			val phonesRaw = e.getStringOrDefault("phone_numbers", "[]")
			return Gson().fromJson(phonesRaw, object : TypeToken<List<PhoneNumber>>(){}.type)
		}
	}
}
