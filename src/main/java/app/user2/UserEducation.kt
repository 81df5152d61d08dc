/*
 * Holds one education entry, mapping JSON "from" and "to" to the admission and graduation years,
 * with every field nullable.
 */
package app.user2

import com.google.gson.annotations.SerializedName

data class UserEducation(
		@SerializedName("id")
		val id: Int? = 0,
		@SerializedName("education")
		val education: String? = "",
		@SerializedName("from")
		val admissionYear: String? = "",
		@SerializedName("to")
		val graduationYear: String? = ""
)
