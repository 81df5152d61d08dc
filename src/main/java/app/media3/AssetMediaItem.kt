/*
 * Base for list rows that each wrap one attachment: subclasses supply a thumbnail request and a
 * title, bindView puts asset.name and that thumbnail into a row view, and onOpen handles a tap,
 * doing nothing unless overridden.
 */
package app.media3

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media4.Attachment
import app.res.ResourceIds
import com.bumptech.glide.RequestBuilder

abstract class AssetMediaItem<ASSET : Attachment<*>>(
    val asset: ASSET
) {
    abstract fun buildThumbnail(ctx: Context): RequestBuilder<Drawable>

    abstract val title: CharSequence

    open fun bindView(v: View) {
        val ctx = v.context
        v.findViewById<TextView>(ResourceIds.title).text = asset.name
        val icon: ImageView = v.findViewById(ResourceIds.icon)
        buildThumbnail(ctx).into(icon)
    }

    open fun onOpen(activity: Activity) {
    }
}
