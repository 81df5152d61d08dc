package network

/** The outcome of a request as a value (data or error), under the name the act streams use. */
typealias Response<T> = app.network.errors.Response<T>

/** The app's API client, under the name the fire components use. */
typealias CampuzApiManager = app.network2.ApiManager
