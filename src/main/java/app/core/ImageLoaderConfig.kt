/*
 * Process-wide, reassignable lambdas that supply a default image URL, flags and texts, plus a
 * factory that builds a Glide request for a given Context.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

object ImageLoaderConfig {
    var defaultImageUrl: () -> String = { "" }
    var defaultShowFlag: () -> Boolean = { true }
    var defaultVisibleFlag: () -> Boolean = { true }
    var defaultEnabledFlag: () -> Boolean = { true }
    var defaultSubtitle: () -> String = { "" }
    var defaultLabel: () -> String = { "" }

    var imageLoaderFactory: (Context) -> RequestBuilder<Drawable> =
        { c -> Glide.with(c).load("") }
}
