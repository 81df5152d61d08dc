/*
 * Holds the editable values of the record form and compares instances by value across all seven
 * fields.
 */
package app.records2

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

/**
 * Defaults describe a new record: id 0, which RecordEditor treats as not yet saved, and a time 30
 * minutes after construction, so an instance built at 10:00 holds 10:30.
 */
class RecordWorkshopData constructor(
    val id: Int = 0,
    var reason: String = "",
    var serviceId: Int = 0,
    var dateTime: LocalDateTime = LocalDateTime.now().plus(Duration.ofMinutes(30)),
    var phoneNumber: String = "",
    var loyalties: List<Int> = ArrayList(),
    val isEditable: Boolean = true
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is RecordWorkshopData) {
      if (id != other.id) return false
      if (reason != other.reason) return false
      if (serviceId != other.serviceId) return false
      if (dateTime != other.dateTime) return false
      if (phoneNumber != other.phoneNumber) return false
      if (loyalties != other.loyalties) return false
      return isEditable == other.isEditable
    }
    return false
  }

  /**
   * Mixes the same fields as equals with the factor 31, counting isEditable as 1 or 0; since most
   * fields are var, changing one alters the hash of an instance already used as a set element or
   * map key.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + reason.hashCode()
    result = 31 * result + serviceId
    result = 31 * result + dateTime.hashCode()
    result = 31 * result + phoneNumber.hashCode()
    result = 31 * result + loyalties.hashCode()
    result = 31 * result + if (isEditable) 1 else 0
    return result
  }

  override fun toString(): String {
    return "RecordWorkshopData(id=$id, reason=$reason, serviceId=$serviceId, dateTime=$dateTime, phoneNumber=$phoneNumber, loyalties=$loyalties, isEditable=$isEditable)"
  }
}
