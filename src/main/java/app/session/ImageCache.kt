/*
 * Keeps an instance's downloaded images on disk. downloadImages returns a request for an archive
 * from the instance's ApiManager. The caller subscribes to it and passes the body to unzipImages,
 * which replaces the ImagesCache contents with the archive's entries. The lookups then read from
 * that cache.
 */
package app.session

import app.instances.AppInstanceCache
import app.network2.ApiManager
import app.storage.CacheFactory
import app.storage.ImagesCache
import app.json.StandardImage
import zalvero.instance.ZalveroInstance as AppInstance
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream
import okhttp3.ResponseBody

class ImageCache(private val appInstance: AppInstance) {
    private val cache: ImagesCache = CacheFactory.of(appInstance).imagesCache()
    private val api: ApiManager = appInstance.provideStore()

    fun hasFile(name: String): Boolean {
        return cache.hasImage(name)
    }

    fun hasImage(image: StandardImage): Boolean {
        return hasFile(image.machineName)
    }

    fun downloadImages(): io.reactivex.Single<retrofit2.Response<ResponseBody>> {
        // Retrofit's Single is cold, so nothing is fetched until a caller subscribes.
        return api.images
    }

    @Throws(IOException::class)
    fun unzipImages(responseBody: ResponseBody) {
        val stream = responseBody.byteStream()
        val zipStream = ZipInputStream(stream)
        try {
            // The cache is cleared before the first entry is read. An empty archive therefore
            // leaves the cache empty, and a failure partway leaves it partly filled.
            clear()
            var entry = zipStream.nextEntry
            while (entry != null) {
                timber.log.Timber.tag("ImageProcessor").d("Writing file " + entry.name + " to disk")
                val file = cache.extractZipEntry(entry, zipStream)
                timber.log.Timber.tag("ImageProcessor").d(entry.name + " saved to " + file.absolutePath)
                entry = zipStream.nextEntry
            }
        } finally {
            // Runs even when an entry fails, closing the zip stream first and then the body's
            // stream.
            zipStream.close()
            stream.close()
        }
    }

    fun clear() {
        cache.clear()
    }

    fun getFile(filename: String): File? = cache.findImageFile(filename)

    fun getCache(): ImagesCache = cache

    // The names the update checker calls them by.
    val imagesDirectory: ImagesCache get() = cache
    fun download() = downloadImages()
    @Throws(IOException::class)
    fun saveToDisk(responseBody: ResponseBody) = unzipImages(responseBody)

    companion object : AppInstanceCache<ImageCache>(::ImageCache)
}
