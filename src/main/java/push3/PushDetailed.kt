/*
 * Editable push model with Gson keys that keeps the fixed date as epoch seconds, converted to and
 * from LocalDateTime in the system zone. Emails and tokens are single strings that are split into
 * lists on read, and toRequest maps the model into the request body.
 */
package push3

import app.booking.PushMessage.PushStatus
import app.booking.PushMessage.PushType
import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

data class PushDetailed(
  @SerializedName("id") var id: Int = 0,
  @SerializedName("status") val status: PushStatus? = PushStatus.PLANNED,
  @SerializedName("message") var message: String = "",
  @SerializedName("fixedDate") var fixedDateSeconds: Long = 0,
  @SerializedName("schedules") var schedules: MutableList<Any?> = mutableListOf(),
  @SerializedName("pushType") var pushType: PushType = PushType.FIXED,
  @SerializedName("emails") var emails: String = "",
  @SerializedName("tokens") var tokens: String = "",
  @SerializedName("uids") var uids: MutableList<Int> = mutableListOf(),
  @SerializedName("rids") var rids: MutableList<Int> = mutableListOf(),
  @SerializedName("postChannelId") var postChannelId: Int = 0,
  @SerializedName("postChannelText") var postChannelText: String = ""
) {

  companion object

  /**
   * Splits only on a comma followed by a space, and blank text gives an empty list, so "a,b" stays
   * one entry.
   */
  val emailList: List<String>
    get() = emails.trim().takeIf { it.isNotBlank() }?.split(", ") ?: listOf()

  val tokenList: List<String>
    get() = tokens.trim().takeIf { it.isNotBlank() }?.split(", ") ?: listOf()

  /**
   * Zero or negative seconds, such as the -1 that setFixedDate stores for null, read as no date.
   */
  val fixedDateTime: LocalDateTime?
    get() = if (fixedDateSeconds <= 0) null
    else LocalDateTime.ofInstant(
      Instant.ofEpochSecond(fixedDateSeconds),
      ZoneId.systemDefault(),
    )

  fun setFixedDate(fixed: LocalDateTime?) {
    // Uses the offset in force at that local time; null stores -1, which makes isValid false.
    fixedDateSeconds = fixed?.toEpochSecond(ZoneId.systemDefault().rules.getOffset(fixed)) ?: -1L
  }

  fun setPushNow(now: Boolean) {
    pushType = if (now) PushType.NOW else PushType.FIXED
  }

  /**
   * True for id 0, or when there are no emails, tokens or schedules and the date is not after now.
   * Now is truncated to seconds so the current second counts, and a zero date reads as 1970.
   */
  fun isEmptyPush(): Boolean {
    val now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS)
    val date = LocalDateTime.ofInstant(Instant.ofEpochSecond(fixedDateSeconds), ZoneId.systemDefault())
    val notAfterNow = date.isBefore(now) || date == now

    return id == 0 || (emails.isEmpty() && tokens.isEmpty() && schedules.isEmpty() && notAfterNow)
  }

  val hasNoTargets: Boolean
    get() = emails.isBlank() && uids.isEmpty() && rids.isEmpty() && tokens.isBlank()

  val isValid: Boolean
    get() = (hasNoTargets
      || emails.isNotBlank() || uids.isNotEmpty() || rids.isNotEmpty() || tokens.isNotBlank())
      && fixedDateSeconds > 0
      && message.isNotBlank()

  /**
   * A trimmed blank message, empty targets and a non-positive channel id become null. A blank
   * postChannelText falls back to the trimmed message, e.g. " Hi " gives "Hi".
   */
  fun toRequest(): CreateOrUpdatePushRequest {
    val text = message.trim().takeIf { it.isNotBlank() }
    return CreateOrUpdatePushRequest(
      id = id,
      message = text,
      fixedDate = fixedDateSeconds,
      pushAll = hasNoTargets,
      pushType = pushType.machineName,
      emails = emails.takeIf { it.isNotBlank() },
      tokens = tokens.takeIf { it.isNotBlank() },
      uids = uids.takeIf { it.isNotEmpty() },
      rids = rids.takeIf { it.isNotEmpty() },
      postChannelId = postChannelId.takeIf { it > 0 },
      postChannelText = postChannelText.takeIf { it.isNotBlank() } ?: text
    )
  }
}
