/*
 * Gson-mapped video entry that is matched by its qrCode. When the qrAvailableAfterDate flag is on,
 * isAvailable gates playback on an optional release time given in epoch seconds. Equality covers
 * all four fields.
 */
package qrscanner

import org.threeten.bp.ZonedDateTime
import com.google.gson.annotations.SerializedName
import app.permissions.PermissionChecker
import app.util2.secondsToLocalDateTime

class QrScannerVideo {

	@SerializedName("id")
	var id = 0
		private set


	@SerializedName("qrCode")
	var qrCode: String = ""
		private set


	@SerializedName("date")
	private var date: Long? = null


	@SerializedName("notAvailableForViewing")
	var notAvailableForViewingText: String? = null
		private set

	fun isAvailable(): Boolean {
		val checkAvailability = PermissionChecker.isEnabled("qrAvailableAfterDate")

		if (!checkAvailability) {
			return true
		}

		// A missing date means no restriction.
		val availableDate = date ?: return true

		// The date is read as seconds; for example, a date one hour ahead of now gives false until
		// that hour passes.
		val contentDate = availableDate.secondsToLocalDateTime()
		val currentDate = ZonedDateTime.now()
		return contentDate < currentDate.toLocalDateTime()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is QrScannerVideo) return false

		if (id != other.id) return false
		if (qrCode != other.qrCode) return false
		if (date != other.date) return false
		if (notAvailableForViewingText != other.notAvailableForViewingText) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id
		// Null fields hash as 0, so equal objects keep equal hashes.
		result = 31 * result + qrCode.hashCode()
		result = 31 * result + (date?.hashCode() ?: 0)
		result = 31 * result + (notAvailableForViewingText?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "QrScannerVideo(id=$id, qrCode=$qrCode, date=$date, notAvailableForViewingText=$notAvailableForViewingText)"
	}


}
