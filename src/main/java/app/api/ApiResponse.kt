package app.api

/**
 * A raw HTTP response of any body type, as the API calls return it.
 */
typealias ApiResponse = retrofit2.Response<*>
