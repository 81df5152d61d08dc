/*
 * Gson-mapped audio entry whose equality and hash depend only on its id, so entries with equal ids
 * compare equal.
 */
package qrscanner

import com.google.gson.annotations.SerializedName

class QrScannerAudio {
	@SerializedName("id")
	var id = 0
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is QrScannerAudio) return false

		return id == other.id
	}

	override fun hashCode(): Int {
		return id
	}

	override fun toString(): String {
		return "QrScannerAudio(id=$id)"
	}


}
