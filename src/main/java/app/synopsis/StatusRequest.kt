package app.synopsis

import app.serialization.SerializedName
import user.model.ErrorResult

/**
 * status defaults to an empty string and has no accessor in this class.
 */
class StatusRequest(@SerializedName("status") private var status: String = "") : ErrorResult()
