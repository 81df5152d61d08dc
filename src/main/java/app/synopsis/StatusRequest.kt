/*
 * Extends ErrorResult with a single status string serialized as "status".
 */
package app.synopsis

import com.google.gson.annotations.SerializedName
import user.model.ErrorResult

class StatusRequest(@SerializedName("status") private var status: String = "") : ErrorResult()
