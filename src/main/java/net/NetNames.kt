package net

/** The outcome of a request as a value, under the name the SaaS message launcher uses. */
typealias ApiResponse<T> = app.network.errors.Response<T>
