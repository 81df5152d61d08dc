package app.model3

import app.api.ErrorResponse

/** A response that carries nothing but success (or its error). */
class OkResponse : ErrorResponse()
