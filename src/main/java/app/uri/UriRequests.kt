package app.uri

import android.net.Uri
import deeplink.DeepLink

/** The request (deep link) this uri stands for. */
fun Uri.toRequest(): DeepLink = toRequest(this)
