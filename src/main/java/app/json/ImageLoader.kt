/*
 * Resolves image references into Glide requests or direct ImageView contents. A STATIC reference
 * is looked up first as a file in the root image cache and then as a bundled drawable named after
 * it. A DOWNLOAD reference becomes a URL under the configured asset path. Glide cache signatures
 * include the current server id, and for cached files also the file's modification time. As a
 * result, switching server or replacing a file yields a new cache key instead of a stale image.
 */
package app.json

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.entity5.Entity
import logging.Logger
import app.media.MediaEntity
import app.media.MediaEntity.MediaType
import app.paging.getAppContext
import app.paging.loadBitmapResource
import app.settings.SettingsManager
import app.storage.CacheFactory
import app.util.AppUtils
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

object ImageLoader {
    val instance @JvmName("instanceValue") get() = this
    fun getInstance() = this

    /**
     * Shared by every request built here: no crossfade, and both source and transformed images are
     * kept in Glide's disk cache.
     */
    private val defaultOptions = RequestOptions()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

    /**
     * Glide folds the signature into its cache keys. Server id 3 gives "server3", so images cached
     * for another server are not reused.
     */
    private fun serverSignatureOptions(): RequestOptions {
        val serverInfo = ZalveroServerInfoStorage.getServerInfoOrDefault()
        val signatureKey = "server${serverInfo.id}"
        return RequestOptions().signature(ObjectKey(signatureKey))
    }

    /**
     * Server id 3 with lastModified 1234 gives "server3_1234", so a rewritten cache file with a
     * new timestamp misses the old cache entry.
     */
    private fun versionedSignatureOptions(lastModified: Long): RequestOptions {
        val serverInfo = ZalveroServerInfoStorage.getServerInfoOrDefault()
        val signatureKey = "server${serverInfo.id}_$lastModified"
        return RequestOptions().signature(ObjectKey(signatureKey))
    }

    private fun isVectorDrawable(drawable: Drawable): Boolean {
        return drawable is VectorDrawableCompat || drawable is VectorDrawable
    }

    /**
     * Builds a bare entity with the given name as "image" and the STATIC type, so it takes the
     * cache-then-drawable path in loadImage and loadInto.
     */
    fun createImageReference(imageName: String?): Entity {
        return Entity().apply {
            setValue("image", imageName)
            setValue("type", MediaType.STATIC.type)
        }
    }

    fun standardImageReference(standardImage: StandardImage): Entity {
        return createImageReference(standardImage.machineName)
    }

    fun hardcodedAppearance(standardImage: StandardImage): Entity = standardImageReference(standardImage)

    fun generateUrl(imageName: String): String = buildDownloadUrl(imageName)

    /**
     * The drawable named after an image file name, e.g. "Icon-Big.png" gives icon_big; 0 if there
     * is none.
     */
    fun getDrawableResourceId(ctx: Context, imageName: String): Int =
        app.events2.AppUtils.getDrawableId(ctx, imageName)

    /**
     * The image name is resolved against the asset path from settings, so the result changes if
     * that setting changes.
     */
    fun buildDownloadUrl(imageName: String): String {
        val baseUrl = SettingsManager.getInstance().assetPath
        return AppUtils.resolveUrl(imageName, baseUrl)
    }

    /**
     * True when the root image cache holds the name or a drawable matches it; a null or blank name
     * is false without any lookup.
     */
    fun isImageAvailable(imageName: String?): Boolean {
        if (imageName == null || imageName.isBlank()) {
            return false
        }
        val cache = CacheFactory.createRootCache()
        return cache.images.hasImage(imageName) || getDrawableResourceId(getAppContext(), imageName) != 0
    }

    /**
     * Mirrors loadInto's STATIC lookup without loading anything. A cache entry counts only if its
     * file exists; otherwise the drawable id must be nonzero and must inflate.
     */
    fun hasLocalImage(ctx: Context, image: MediaEntity): Boolean {
        if (image.image.isBlank()) {
            return false
        }
        return when (image.type) {
            // A download-type image counts as available without any further check.
            MediaType.DOWNLOAD -> true
            MediaType.STATIC -> {
                val name = image.name
                val cache = CacheFactory.createRootCache().images
                val file = cache.getImage(name)
                if (file == null) {
                    val imgId = getDrawableResourceId(ctx, name)
                    imgId != 0 && try {
                        ContextCompat.getDrawable(ctx, imgId) != null
                    } catch (e: Resources.NotFoundException) {
                        false
                    }
                } else {
                    file.exists()
                }
            }
        }
    }

    /**
     * Every branch feeds the caller's builder, so its transcode type is kept. The signature and
     * default options are applied afterwards to whichever branch ran.
     */
    fun <TranscodeType> loadImage(builder: RequestBuilder<TranscodeType>, image: MediaEntity?): RequestBuilder<TranscodeType> {
        val ctx = getAppContext()
        // Remains 0 unless a cached file is found, so drawable, download and empty requests all
        // get the "server<id>_0" signature.
        var lastModified = 0L
        return when {
            // A null or nameless image still yields a request, with an empty-string model, so
            // callers can chain options and call into() as usual.
            image == null -> builder.load("")
            image.image.isBlank() -> {
                Logger.e("Error, image ${image.id} has no name.")
                builder.load("")
            }
            else -> when (image.type) {
                MediaType.STATIC -> {
                    val name = image.name
                    val cache = CacheFactory.createRootCache().images
                    val file = cache.getImage(name)
                    if (file != null) {
                        lastModified = file.lastModified()
                    }
                    if (file == null) {
                        val imgId = getDrawableResourceId(ctx, name)
                        if (imgId != 0) {
                            try {
                                val drawable = ContextCompat.getDrawable(ctx, imgId)
                                // Vector drawables go through loadBitmapResource instead of
                                // load(imgId), and so does any id whose drawable lookup throws.
                                if (drawable != null && isVectorDrawable(drawable)) {
                                    builder.loadBitmapResource(imgId)
                                } else {
                                    builder.load(imgId)
                                }
                            } catch (e: Resources.NotFoundException) {
                                builder.loadBitmapResource(imgId)
                            }
                        } else {
                            Logger.e("Failed to load image=$image")
                            // With a null model Glide shows the fallback drawable, so the target
                            // is cleared to transparent rather than kept with an earlier image.
                            builder.load(null as Any?).fallback(ColorDrawable(Color.TRANSPARENT)) // transparent placeholder for an invalid image, for bitmap requests too
                        }
                    } else {
                        builder.load(file)
                    }
                }
                MediaType.DOWNLOAD -> {
                    val imageUrl = buildDownloadUrl(image.image)
                    builder.load(imageUrl)
                }
            }
        }.apply(versionedSignatureOptions(lastModified)).apply(defaultOptions)
    }

    /**
     * Sets the image synchronously for STATIC references and starts a Glide load for DOWNLOAD
     * ones. It returns false when the view was cleared because nothing usable was found.
     */
    fun loadInto(iv: ImageView, image: MediaEntity?): Boolean {
        val ctx = iv.context
        if (image == null) {
            iv.setImageDrawable(null)
            return false
        }
        if (image.image.isBlank()) {
            Logger.e("Error, image ${image.id} has no name.")
            iv.setImageDrawable(null)
            return false
        }

        when (image.type) {
            MediaType.STATIC -> {
                val name = image.name
                val cache = CacheFactory.createRootCache().images
                val file = cache.getImage(name)

                // No cache entry at all: fall back to a drawable whose name is derived from the
                // image name.
                if (file == null) {
                    val imgId = getDrawableResourceId(ctx, name)
                    if (imgId != 0) {
                        try {
                            val drawable = ContextCompat.getDrawable(ctx, imgId)
                            if (drawable != null && isVectorDrawable(drawable)) {
                                // Vector drawables are rasterised through ShareHelper and set as a
                                // bitmap; other drawables are set by resource id.
                                iv.setImageBitmap(ShareHelper.getDrawableBitmap(ctx, imgId))
                            } else {
                                iv.setImageResource(imgId)
                            }
                        } catch (e: Resources.NotFoundException) {
                            iv.setImageResource(imgId)
                            return false
                        }
                    } else {
                        // Image not found
                        Logger.e("Failed to load image=$image")
                        iv.setImageDrawable(null)
                        return false
                    }
                } else if (file.exists()) {
                    iv.setImageURI(Uri.fromFile(file))
                } else {
                    iv.setImageDrawable(null)
                    return false
                }
            }
            // Uses only the server signature, not a timestamp, so a changed remote file under the
            // same URL is served from cache until the server id changes.
            MediaType.DOWNLOAD -> {
                val imageUrl = buildDownloadUrl(image.image)
                Glide.with(iv.context)
                        .load(imageUrl)
                        .apply(serverSignatureOptions())
                        .apply(defaultOptions)
                        .into(iv)
            }
        }
        return true
    }


}
