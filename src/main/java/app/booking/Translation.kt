package app.booking

import com.google.gson.annotations.SerializedName

/**
 * One online broadcast link of an event: the label shown in the chooser and the address it opens.
 */
class Translation(
	@SerializedName("label") val label: String = "",
	@SerializedName("link") val link: String = "",
)
