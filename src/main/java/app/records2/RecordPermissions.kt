/*
 * Answers permission questions about records from the current user id and the global permission
 * check.
 */
package app.records2

import app.access2.AccessOperation
import app.booking.Reservation as Record
import app.permissions.PermissionChecker
import app.session.UserManager

object RecordPermissions {
  fun canModerateRecords(): Boolean = PermissionChecker.allowsGlobalFunction("canModerateRecords", AccessOperation.VIEW)

  fun canEditRecord(record: Record): Boolean {
    val status = record.status

    // Only the author may edit, and only while the status is unset or PLANNED.
    return isOwnRecord(record) && (status == null || status == Record.Status.PLANNED)
  }

  fun isOwnRecord(record: Record): Boolean =
    UserManager.getInstance().userId == record.author
}
