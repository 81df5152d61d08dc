/*
 * Gson mapping of the key file. The serverURL field maps to serverUrl, and geoMapType defaults to
 * the GOOGLE name through its constructor default.
 */
package config

import geo.GeoMapType
import com.google.gson.annotations.SerializedName

class KeysConfig(
    @SerializedName("apiKey")
    val apiKey: String? = null,

    @SerializedName("serverURL")
    val serverUrl: String? = null,

    @SerializedName("isSaas")
    val isSaas: Boolean? = null,

    @SerializedName("geoMapType")
    val geoMapType: String = GeoMapType.GOOGLE.toString()
)
