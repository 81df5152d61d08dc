/*
 * Gson request body pairing an avatar attachment with an "old" flag.
 */
package app.data.api

import android.net.Uri
import app.attach.Attach
import com.google.gson.annotations.SerializedName

data class UserAvatarRequest(
    @SerializedName("file")
    val file: Attach,
    @SerializedName("old")
    val old: Boolean
) {
    /**
     * Builds the attachment from the Uri alone, with no Context, through
     * Attach.factory.fromUriOrThrow.
     */
    constructor(uri: Uri, old: Boolean) : this(Attach.factory.fromUriOrThrow(uri), old)
}
