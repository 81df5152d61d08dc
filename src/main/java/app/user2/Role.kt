/*
 * Describes a role that Android can pass as a Parcelable. Equality and hash depend only on id, so
 * two roles with the same id but different names compare equal. toString shows just the name.
 */
package app.user2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Role(
		@SerializedName("id")
		val id: Int,
		@SerializedName("name")
		val name: String,
		@SerializedName("machineName")
		val machineName: String,
		@SerializedName("fullId")
		val fullId: Int
) : Parcelable {

	override fun equals(other: Any?): Boolean {
		return other is Role && other.id == this.id
	}

	override fun hashCode(): Int {
		var hash = 0
		hash = 31 * hash + id
		return hash
	}

	override fun toString(): String {
		return name
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields are written in the same order CREATOR reads them back, so the two must change
	 * together.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
		out.writeString(name)
		out.writeString(machineName)
		out.writeInt(fullId)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Role> = object : Parcelable.Creator<Role> {
			override fun createFromParcel(parcel: Parcel): Role {
				// The !! throws if either string comes back null from the parcel.
				return Role(parcel.readInt(),
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readInt())
			}

			override fun newArray(size: Int): Array<Role?> {
				return arrayOfNulls(size)
			}
		}
	}
}
