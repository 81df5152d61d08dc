package asset.upload

import android.net.Uri
import app.entity5.Entity
import app.media4.Attachment
import app.request.AssetCreateRequest
import asset.AssetState
import java.io.File

/**
 * One picked file on its way to becoming an asset on the server: IDLE until its upload starts,
 * LOADING while it runs, then LOADED with the created asset, or ERROR.
 */
class AssetProcess(
    val processId: Int,
    val uri: Uri,
    val type: AssetCreateRequest.AssetType,
    state: AssetState,
    asset: Attachment<*>?
) {
    constructor(processId: Int, file: File, type: AssetCreateRequest.AssetType, state: AssetState, asset: Attachment<*>?) :
        this(processId, Uri.fromFile(file), type, state, asset)

    var state: AssetState = state
        internal set

    /** The created asset; null until the upload has finished. */
    var asset: Attachment<*>? = asset
        internal set

    // The same values under the names the lists and forms read them by.
    val id: Int get() = processId
    val identifier: Long get() = processId.toLong()
    val status: AssetState get() = state
    val assetType: AssetCreateRequest.AssetType get() = type
    val attachment: Attachment<*>? get() = asset
    val entity: Entity? get() = asset?.entity
    val relatedEntity: Entity? get() = entity

    /** The picture to show for it: the picked file itself. */
    val url: String get() = uri.toString()

    fun getEntityWrapper(): Attachment<*>? = asset

    fun isSameAs(other: AssetProcess): Boolean = processId == other.processId
}

/** The upload of one file, as the attachment lists name it. */
typealias AssetLoadProcessVm2 = AssetProcess

/** An upload's state, as the media views build it for an asset that is already loaded. */
typealias AssetUploadState = AssetProcess
