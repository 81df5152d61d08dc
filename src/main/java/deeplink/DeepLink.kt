/*
 * Immutable link holding a Uri and a Bundle of extras, which callers fill on the Builder before
 * build.
 */
package deeplink

import android.net.Uri
import android.os.Bundle

class DeepLink private constructor(builder: Builder) {

    val uri: Uri = builder.uri

    private val extras: Bundle = builder.extras

    class Builder(val uri: Uri) {

        val extras = Bundle()

        fun build(): DeepLink {
            return DeepLink(this)
        }
    }
}
