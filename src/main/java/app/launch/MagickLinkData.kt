/*
 * Holds a code, a verification token and an optional instance read from a magic link URI, and
 * passes them through intents as a Parcelable.
 */
package app.launch

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Magic Link data
 */
data class MagickLinkData(val code: String, val verificationToken: String, val instance: String?) : Parcelable {

    companion object FACTORY {
        fun fromUri(data: Uri?) = parseUri(data)

        // Static factory methods

        fun parseUri(data: Uri?): MagickLinkData? {
            val code: String? = data?.getQueryParameter("code")
            val verificationToken: String? = data?.getQueryParameter("verificationToken")
            val environment: String? = data?.getQueryParameter("instance")

            // Both code and token must be present and non-blank, or the result is null; a missing
            // instance stays null.
            return if (!code.isNullOrBlank() && !verificationToken.isNullOrBlank())
                MagickLinkData(code!!, verificationToken!!, environment) else null
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MagickLinkData> {

            override fun createFromParcel(source: Parcel): MagickLinkData {
                // The read order must match writeToParcel: code, then token, then instance.
                return MagickLinkData(source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<MagickLinkData?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Strings are written in constructor order so createFromParcel can read them back
        // positionally.
        writeString(code)
        writeString(verificationToken)
        writeString(instance)
    }
}
