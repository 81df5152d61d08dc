/*
 * Gson model holding one link string, empty by default, plus the inherited ErrorResult fields.
 */
package api.model

import com.google.gson.annotations.SerializedName
import user.model.ErrorResult

class DeepLink(@SerializedName("link") val link: String = "") : ErrorResult()
