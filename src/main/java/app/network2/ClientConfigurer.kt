package app.network2

import okhttp3.OkHttpClient

/**
 * The last step of building every API client: the setup that the running build adds to the
 * defaults (none unless one is set).
 */
object ClientConfigurer {

    var configuration: (OkHttpClient.Builder) -> Unit = {}

    fun configure(builder: OkHttpClient.Builder) {
        configuration(builder)
    }
}
