/*
 * Holds the Gson-keyed body for creating or updating a push; PushDetailed.toRequest fills it and
 * passes null for empty targets, text or channel.
 */
package push3

import com.google.gson.annotations.SerializedName

/**
 * When left unset, the type is "fixed", the providers are apns and gcm, the languages are en and
 * ru, and the certificate is prod.
 */
data class CreateOrUpdatePushRequest(
  @SerializedName("id") val id: Int = 0,
  @SerializedName("message") val message: String?,
  @SerializedName("fixedDate") val fixedDate: Long,
  @SerializedName("pushAll") val pushAll: Boolean,
  @SerializedName("pushType") val pushType: String = "fixed",
  @SerializedName("providers") val providers: List<String> = listOf("apns", "gcm"),
  @SerializedName("languages") val languages: List<String> = listOf("en", "ru"),
  @SerializedName("emails") val emails: String?,
  @SerializedName("tokens") val tokens: String?,
  @SerializedName("uids") val uids: List<Int>?,
  @SerializedName("rids") val rids: List<Int>?,
  @SerializedName("certificate") val certificate: String = "prod",
  @SerializedName("postChannelId") val postChannelId: Int?,
  @SerializedName("postChannelText") val postChannelText: String?
)
