package app.data.api

import android.net.Uri
import app.attach.Attach
import ez.c_2

data class UserAvatarRequest2(
    @c_2("file")
    val file: Attach,
    @c_2("old")
    val old: Boolean
) {
    /**
     * The uri becomes an attachment when the request is built, not when it is sent.
     */
    constructor(uri: Uri, old: Boolean) : this(Attach.factory.fromUriOrThrow(uri), old)
}
