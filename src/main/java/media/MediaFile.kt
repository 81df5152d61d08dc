package media

import app.request.AssetCreateRequest.AssetType

/** A media file picked for upload. */
object MediaFile {
    /** The kinds of media a picked file is uploaded as. */
    object Type {
        val IMAGE = AssetType.IMAGE
        val VIDEO = AssetType.VIDEO
        val AUDIO = AssetType.AUDIO
        val DOCUMENT = AssetType.DOCUMENT
    }
}
