/*
 * Fetches a document file for a component and reports progress as FileProgress values. A cached
 * file with nonzero length is emitted at once with progress 1.0. Otherwise the link is downloaded
 * through the instance API and streamed into the docs cache folder, and the file reference is
 * attached only at full progress. The companion cache supplies one fetcher per instance.
 */
package app.pdf

import app.component.BaseComponent
import app.entity5.Entity
import app.events2.FileUtils as FileUtil
import app.instances.ZalveroInstanceCache
import app.media4.DocumentAttachment
import app.settings.SettingsManager
import app.storage.CacheFactory
import app.storage.CacheFolder
import zalvero.instance.ZalveroInstance
import io.reactivex.Observable
import okhttp3.ResponseBody
import java.io.File

internal class DocFetcher(curInstance: ZalveroInstance) {

    companion object : ZalveroInstanceCache<DocFetcher>(::DocFetcher)

    private val api = curInstance.api
    private val docsDirectory = CacheFactory.createRootCache(curInstance).docsCache
    private val docsCache = CacheFactory.createRootCache(curInstance).audiosCache

    private fun cache(
        docUrl: String,
        cacheDirectory: CacheFolder,
        responseBody: ResponseBody
    ): Observable<FileProgress> {
        // A single FileProgress instance is mutated and re-emitted for every progress step, so
        // subscribers see the same object each time.
        val fileProgress = FileProgress(0.0f, null)
        val inputStream = responseBody.byteStream()
        // For example, a content type of application/pdf gives the suffix .pdf, and a response
        // without a content type gives no suffix.
        val subtype: String = responseBody.contentType()?.subtype()?.let { ".$it" } ?: ""

        // The file is named from the URL's hash code plus the suffix, and any existing file is
        // deleted first, so a repeat download overwrites the earlier copy.
        val file = File(cacheDirectory.directory, docUrl.hashCode().toString() + subtype).apply {
            delete()
            createNewFile()
        }

        return FileUtil.copyStreamWithProgress(
            file,
            inputStream,
            responseBody.contentLength()
        )
            .doOnNext {
                fileProgress.progress = it
                // the file is only exposed once the download has completed
                if (it == 1.0f) {
                    fileProgress.file = file
                }
            }
            .map { fileProgress }
    }

    fun getPdfFileFor(pdfComponent: BaseComponent, entityDoc: Entity?): Observable<FileProgress> {
        val document = entityDoc?.takeIf { it.isType("document") }?.let { DocumentAttachment(it) }

        // A resolved URL from a document-typed entity takes precedence; otherwise the component's
        // own link string is used.
        val link = (document?.resolveUrl(SettingsManager.instance.assetPath)
            ?: pdfComponent.componentObject.getString("link"))

        // A zero-length cached file counts as missing, so an empty leftover triggers a fresh
        // download.
        val cachedFile = docsDirectory.findByUrl(link)?.takeIf { it.length() > 0 }
        return if (cachedFile == null) {
            // A blank link fails immediately instead of issuing a request.
            if (link.isBlank()) {
                Observable.error(IllegalStateException("Link parameter or doc entity must be specified"))
            } else {
                api.downloadFile(link).flatMapObservable { cache(link, docsDirectory, it) }
            }
        } else {
            Observable.just(FileProgress(1.0f, cachedFile))
        }
    }

}
