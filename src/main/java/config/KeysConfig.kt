package config

import geo.GeoMapType
import serialization.SerializedName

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
