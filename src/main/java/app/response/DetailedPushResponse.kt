package app.response

/** The answer to `GET pushes/{id}`, under the name the push list uses. */
typealias DetailedPushResponse = app.data.ResourceResponse
