/*
 * Maps attachments to their row wrappers and builds a tappable row for each kind. createHolder
 * picks a wrapper by runtime type. Each createXView inflates the shared item_asset_media layout,
 * binds one wrapper to it at once, and adds a click that opens that wrapper against whichever
 * screen is current when tapped. Rows are inflated without attaching to the container, so callers
 * add them.
 */
package app.media3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gallery.GalleryItem
import app.media4.Attachment
import app.media4.AudioAttachment
import app.media4.DocumentAttachment
import app.media4.ImageAttachment
import app.media4.UrlAttachment
import app.media4.VideoAttachment
import app.res.LayoutIds
import navigation.stack.NavigationStack

object MediaViewFactory {
    /**
     * Returns the object itself, giving callers an instance-style accessor to this singleton.
     */
    val instance get() = this

    /**
     * Create appropriate holder for asset
     */
    fun createHolder(asset: Attachment<*>?): AssetMediaItem<*>? {
        // Branches are tested top to bottom and the first match wins; null or any unlisted type
        // gives null. Audio gets a one-item playlist, documents get OpenDocumentHandler, and
        // gallery items get no show-gallery override.
        return when (asset) {
            is GalleryItem -> FileMediaItem(asset)
            is AudioAttachment -> AudioMediaItem(asset, listOf(asset))
            is VideoAttachment -> VideoMediaItem(asset)
            is ImageAttachment -> ImageMediaItem(asset)
            is UrlAttachment -> LinkMediaItem(asset)
            is DocumentAttachment -> DocumentMediaItem(asset, OpenDocumentHandler::openDocument)
            else -> null
        }
    }

    /**
     * Build view for gallery object
     */
    fun createFileView(
        asset: GalleryItem,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val itemView = inflater.inflate(
            LayoutIds.item_asset_media,
            container,
            false
        )

        val item = FileMediaItem(asset)
        item.bindView(itemView)

        itemView.setOnClickListener {
            // The current screen is looked up at each tap, not when the row is built; the !!
            // throws if no screen is current.
            item.onOpen(NavigationStack.instance.currentScreen()!!)
        }

        return itemView
    }

    /**
     * Build view for audio object
     */
    fun createAudioView(
        audio: AudioAttachment,
        audios: List<AudioAttachment>,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val itemView = inflater.inflate(
            LayoutIds.item_asset_media,
            container,
            false
        )

        // Passing the whole list lets the audio item start playback at this track's index in it,
        // e.g. 2 for the third track.
        val item = AudioMediaItem(audio, audios)
        item.bindView(itemView)

        itemView.setOnClickListener {
            item.onOpen(NavigationStack.instance.currentScreen()!!)
        }

        return itemView
    }

    /**
     * Build view for document
     */
    fun createDocumentView(
        doc: DocumentAttachment,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val itemView = inflater.inflate(
            LayoutIds.item_asset_media,
            container,
            false
        )

        // Uses ShowDocumentHandler here, while createHolder uses OpenDocumentHandler; both shown
        // handlers launch the same converted action.
        val item = DocumentMediaItem(doc, ShowDocumentHandler::openDocument)
        item.bindView(itemView)

        itemView.setOnClickListener {
            item.onOpen(NavigationStack.instance.currentScreen()!!)
        }

        return itemView
    }

    /**
     * Build view for image
     */
    fun createImageView(
        image: ImageAttachment,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val itemView = inflater.inflate(
            LayoutIds.item_asset_media,
            container,
            false
        )

        val item = ImageMediaItem(image)
        item.bindView(itemView)

        itemView.setOnClickListener {
            item.onOpen(NavigationStack.instance.currentScreen()!!)
        }

        return itemView
    }

    /**
     * Build view for video
     */
    fun createVideoView(
        video: VideoAttachment,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val itemView = inflater.inflate(
            LayoutIds.item_asset_media,
            container,
            false
        )

        val item = VideoMediaItem(video)
        item.bindView(itemView)

        itemView.setOnClickListener {
            item.onOpen(NavigationStack.instance.currentScreen()!!)
        }

        return itemView
    }

}
