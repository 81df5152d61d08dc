package app.zalvero

/**
 * Every field has a default, so ZalveroConfig() builds an empty config without flavor.
 */
data class ZalveroConfig(
	val versionName: String = "",
	val versionCode: Int = 0,
	val applicationId: String = "",
	val flavor: String? = null,
	val eventTag: String = "",
	val isBranchConfigured: Boolean = false,
	val eventLinkScheme: String = "",
)
