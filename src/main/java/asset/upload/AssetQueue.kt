package asset.upload

import android.net.Uri
import app.request.AssetCreateRequest

/**
 * Files waiting to become assets on the server. Every change of the list (a file added, loaded,
 * failed or removed) is reported with the whole list.
 */
interface AssetQueue {

    var onAssetProcessesChanged: (List<AssetProcess>) -> Unit

    fun setOnAssetProcessesChanged(callback: (List<AssetProcess>) -> Unit): AssetQueue

    fun setAssetsCallback(callback: (List<AssetProcess>) -> Unit) {
        onAssetProcessesChanged = callback
    }

    fun subscribe(callback: (List<AssetProcess>) -> Unit) {
        onAssetProcessesChanged = callback
    }

    /** Each file starts uploading at once as an asset of the type. */
    fun addFiles(files: List<Uri>, type: AssetCreateRequest.AssetType)

    fun addAssets(files: List<Uri>, type: AssetCreateRequest.AssetType) = addFiles(files, type)

    fun upload(files: List<Uri>, type: AssetCreateRequest.AssetType) = addFiles(files, type)

    /** Stops the upload, if it still runs, and takes the file out of the list. */
    fun cancelProcessById(id: Int)

    fun removeAsset(id: Int) = cancelProcessById(id)

    fun cancel(processId: Int) = cancelProcessById(processId)

    /** Stops every upload and empties the list. */
    fun clear()
}

/** The queue a form's file field uploads through. */
typealias AssetQueueImpl = AssetUploader
