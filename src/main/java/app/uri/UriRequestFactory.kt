/*
 * Turns an Android Uri into a DeepLink using the builder's defaults.
 */
package app.uri

import android.net.Uri
import deeplink.DeepLink

fun toRequest(uri: Uri): DeepLink {
    return DeepLink.Builder(uri).build()
}
