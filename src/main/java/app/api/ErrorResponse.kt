/*
 * Maps a JSON error envelope in which the "error" key holds an ErrorBody with its own nested
 * "error" detail and "message". formattedMessage prefers the body message rendered from HTML, then
 * the detail message, then the detail info lines. ErrorDetail can travel through a Parcel.
 */
package app.api

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import com.google.gson.annotations.SerializedName

/**
 * Error responses have a std format:
 * code is the error code,
 * message is the error message,
 * info holds additional error lines.
 */
open class ErrorResponse {
    @SerializedName("error")
    var error: ErrorBody? = null


    class ErrorBody(
        @SerializedName("error")
        private var error: ErrorDetail? = null,
        @SerializedName("message")
        private var message: String = ""
    ) {
        /**
         * The message goes into the detail and the top-level message stays empty, so htmlMessage
         * falls through to the detail message.
         */
        constructor(code: Int, message: String) : this(ErrorDetail(code, message))

        /**
         * Yields -1 when no detail was parsed.
         */
        val errorCode: Int
            get() = error?.code ?: -1

        val formattedMessage: String
            get() {
                val msg = htmlMessage
                return if (msg.isBlank()) {
                    // If both messages are blank and the info is ["a","b"], the result is "a\nb".
                    // With no detail the result is "".
                    error?.info?.joinToString("\n") ?: emptyList<String>().joinToString("\n")
                } else {
                    msg.toString()
                }
            }

        val htmlMessage: CharSequence
            get() = Html.fromHtml(if (message.isNotEmpty()) message else error?.message.orEmpty())

        class ErrorDetail(
            @SerializedName("code")
            val code: Int = 0,
            @SerializedName("message")
            val message: String = "",
            @SerializedName("info")
            var info: List<String> = ArrayList()
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The write order of code, message and info must match the read order in
                // createFromParcel.
                out.writeInt(code)
                out.writeString(message)
                out.writeStringList(info)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ErrorDetail> {
                    override fun createFromParcel(parcel: Parcel): ErrorDetail {
                        return ErrorDetail(
                            parcel.readInt(),
                            parcel.readString()!!,
                            parcel.createStringArrayList()!!
                        )
                    }

                    override fun newArray(size: Int): Array<ErrorDetail?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
