package asset.upload

import android.net.Uri
import app.entity5.Entity
import app.gallery.GalleryItem
import app.media4.Attachment
import app.network2.ApiManager
import app.request.AssetCreateRequest
import app.request.AssetCreateRequest.AssetType
import app.request.DeleteAssetsRequestBody
import asset.AssetState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Uploads picked files as assets, each as soon as it is added, and keeps the list of uploads. An
 * uploader made for a gallery puts every picture it uploads into that gallery.
 *
 * Listeners are called on the main thread.
 */
open class AssetUploader private constructor(private val gallery: Entity?) : AssetQueue {

    constructor() : this(null)

    private val processes = ArrayList<AssetProcess>()
    private val uploads = HashMap<Int, Disposable>()
    private val changes = BehaviorSubject.createDefault<List<AssetProcess>>(emptyList())
    private var nextProcessId = 1

    override var onAssetProcessesChanged: (List<AssetProcess>) -> Unit = {}
    private var onProcessUpdated: (AssetProcess) -> Unit = {}
    private var onProcessError: (AssetProcess, Throwable) -> Unit = { _, _ -> }
    private var onAllAssetsLoaded: () -> Unit = {}

    /** A copy of the uploads, in the order the files were added. */
    val assetProcesses: ArrayList<AssetProcess> @JvmName("assetProcessesList") get() = ArrayList(processes)

    fun getAssetProcesses(): ArrayList<AssetProcess> = assetProcesses

    fun observeAssetProcesses(): Observable<List<AssetProcess>> = changes.hide()

    override fun setOnAssetProcessesChanged(callback: (List<AssetProcess>) -> Unit): AssetQueue {
        onAssetProcessesChanged = callback
        return this
    }

    /** Called for each upload that finishes, with its created asset. */
    fun setOnProcessUpdated(callback: (AssetProcess) -> Unit) {
        onProcessUpdated = callback
    }

    fun setOnProcessError(callback: (AssetProcess, Throwable) -> Unit) {
        onProcessError = callback
    }

    /** Called each time the last running upload finishes and every file is loaded. */
    fun setOnAllAssetsLoaded(callback: () -> Unit) {
        onAllAssetsLoaded = callback
    }

    fun addFile(file: Uri, type: AssetType) {
        start(AssetProcess(nextProcessId++, file, type, AssetState.IDLE, null))
    }

    override fun addFiles(files: List<Uri>, type: AssetType) = files.forEach { addFile(it, type) }

    override fun cancelProcessById(id: Int) {
        uploads.remove(id)?.dispose()
        if (processes.removeAll { it.processId == id }) notifyChanged()
    }

    fun cancelProcess(process: AssetProcess) = cancelProcessById(process.processId)

    /** Uploads the file again, for example after it failed. */
    fun resetProcessById(id: Int) {
        processes.firstOrNull { it.processId == id }?.let(::start)
    }

    fun resetProcess(process: AssetProcess) = resetProcessById(process.processId)

    override fun clear() {
        uploads.values.forEach { it.dispose() }
        uploads.clear()
        processes.clear()
        notifyChanged()
    }

    fun cancelUpload() = clear()

    fun hasAssetProcesses(): Boolean = processes.isNotEmpty()

    /** True while some file is not uploaded yet (or failed). */
    fun hasPendingAssets(): Boolean = processes.any { it.state != AssetState.LOADED }

    /** True when there are files and all of them are uploaded. */
    fun allAssetsLoaded(): Boolean = processes.isNotEmpty() && processes.all { it.state == AssetState.LOADED }

    /** Deletes assets of one type from the server. */
    fun deleteAssets(ids: List<Int>, type: String): Completable =
        ApiManager.current().deleteAssets(DeleteAssetsRequestBody(ids, type))

    private fun start(process: AssetProcess) {
        if (processes.none { it.processId == process.processId }) processes.add(process)
        process.asset = null
        process.state = AssetState.LOADING
        notifyChanged()
        uploads.put(process.processId, upload(process)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(process, it) }, { onFailed(process, it) })
        )?.dispose()
    }

    /**
     * Reading the file for the request happens on the upload's thread, not the caller's.
     */
    private fun upload(process: AssetProcess): Single<Attachment<*>> =
        Single.fromCallable { createRequest(process) }
            .flatMap { ApiManager.current().createAsset(it) }
            .map { response -> createAsset(response.data!!.id, process.type) }

    private fun createRequest(process: AssetProcess): AssetCreateRequest =
        if (gallery != null) AssetCreateRequest.fromGallery(process.uri, gallery)
        else AssetCreateRequest.fromFile(process.uri, process.type)

    private fun onLoaded(process: AssetProcess, asset: Attachment<*>) {
        uploads.remove(process.processId)
        process.asset = asset
        process.state = AssetState.LOADED
        notifyChanged()
        onProcessUpdated(process)
        if (allAssetsLoaded()) onAllAssetsLoaded()
    }

    private fun onFailed(process: AssetProcess, error: Throwable) {
        uploads.remove(process.processId)
        process.state = AssetState.ERROR
        notifyChanged()
        onProcessError(process, error)
    }

    private fun notifyChanged() {
        val list = assetProcesses
        changes.onNext(list)
        onAssetProcessesChanged(list)
    }

    companion object HELPER {

        /** An uploader whose pictures go into the gallery. */
        fun create(gallery: GalleryItem): AssetUploader = AssetUploader(gallery.entity)

        /**
         * The created asset as far as the server's answer tells it: its id and its type (the type
         * names the server uses for assets).
         */
        private fun createAsset(id: Int, type: AssetType): Attachment<*> {
            val entity = Entity().apply {
                this.id = id
                this.type = when (type) {
                    AssetType.IMAGE -> "assetImage"
                    AssetType.GALLERY -> "assetGallery"
                    AssetType.VIDEO -> "video"
                    AssetType.AUDIO -> "audio"
                    AssetType.DOCUMENT -> "document"
                }
            }
            return Attachment.create(entity)!!
        }
    }
}
