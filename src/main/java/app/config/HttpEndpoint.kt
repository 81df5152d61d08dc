package app.config

import com.google.gson.annotations.SerializedName

class HttpEndpoint {

    @SerializedName("host")
    val host: String? = null

    @SerializedName("port")
    val port: Int = 0

    val baseUrl: String
        get() = "https://$host:$port"
}
