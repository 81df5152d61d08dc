/*
 * Wraps a document attachment with a fixed document icon and passes it to the given callback on
 * tap; the default callback is NoOpDocumentHandler.accept, so a tap does nothing unless the caller
 * supplies a handler such as OpenDocumentHandler or ShowDocumentHandler.
 */
package app.media3

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import app.media4.DocumentAttachment
import app.res.AppResources
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class DocumentMediaItem(
    asset: DocumentAttachment,
    private val onClick: (DocumentAttachment) -> Unit = NoOpDocumentHandler::accept
) : AssetMediaItem<DocumentAttachment>(asset) {

    override fun buildThumbnail(ctx: Context): RequestBuilder<Drawable> {
        return Glide
            .with(ctx)
            .load(AppResources.ic_document)
            .placeholder(AppResources.ic_document)
    }

    override val title: CharSequence get() = asset.name

    override fun onOpen(activity: Activity) {
        super.onOpen(activity)
        onClick(asset)
    }
}
