/*
 * Holds a redirect target and the act and personal hashes that go with it, parceled as three
 * strings in declaration order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Redirect(
    @SerializedName("redirect") private val redirect: String = "",
    @SerializedName("redirect_act_hash") private val redirectActHash: String = "",
    @SerializedName("redirect_personal_hash") private val redirectPersonalHash: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redirect)
        out.writeString(redirectActHash)
        out.writeString(redirectPersonalHash)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Redirect> {
            override fun createFromParcel(p: Parcel): Redirect {
                // Arguments evaluate left to right, so the three reads land in redirect,
                // redirectActHash and redirectPersonalHash in the order writeToParcel wrote them.
                return Redirect(p.readString()!!, p.readString()!!, p.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<Redirect>(size)
        }
    }
}
