/*
 * Glide extension functions that route image references, entities, names and standard images into
 * ImageLoader.loadImage. Entities are wrapped into MediaEntity, and null stays null, so it loads
 * an empty model. The uncached variants add options that skip both the memory and disk caches.
 * They are used as the error fallback for standard images, so a failed load retries with fresh
 * data.
 */
package app.json

import android.content.Context
import android.graphics.drawable.Drawable
import app.entity5.Entity
import app.info.AppInfoSource
import app.media.MediaEntity
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Leaves the caller's model unchanged and only adds a placeholder and an error request.
 */
fun <TranscodeType> RequestBuilder<TranscodeType>.loadStandardImage(
        ctx: Context,
        standardImage: StandardImage
): RequestBuilder<TranscodeType> {
    val source = AppInfoSource.DEFAULT.get()
    // clone() gives the error request its own builder, so loading the uncached model does not
    // overwrite this request's model and options.
    return placeholder(source.resolveImage(ctx, standardImage))
            .error(clone().loadUncachedStandardImage(standardImage))
}

fun <TranscodeType> RequestBuilder<TranscodeType>.loadImageReference(image: MediaEntity?): RequestBuilder<TranscodeType> {
    return ImageLoader.loadImage(this, image)
}

/**
 * The entity is wrapped into a MediaEntity; a null entity passes through as null and loads an
 * empty-string model.
 */
fun <TranscodeType> RequestBuilder<TranscodeType>.loadImageEntity(image: Entity?): RequestBuilder<TranscodeType> {
    return loadImageReference(image?.let { MediaEntity(it) })
}

fun RequestManager.loadDrawableReference(image: MediaEntity?): RequestBuilder<Drawable> {
    return ImageLoader.loadImage(this.asDrawable(), image)
}

fun RequestManager.loadDrawableEntity(image: Entity?): RequestBuilder<Drawable> {
    return loadDrawableReference(image?.let { MediaEntity(it) })
}

/**
 * A name becomes a STATIC reference, so it resolves through the cache file or a bundled drawable
 * and never through a download URL.
 */
fun <TranscodeType> RequestBuilder<TranscodeType>.loadStaticImage2(name: String?): RequestBuilder<TranscodeType> {
    return loadImageReference(name?.let { MediaEntity(ImageLoader.createImageReference(it)) })
}

/**
 * Disk and memory caches are both skipped, so the image is decoded again on every load of this
 * request.
 */
fun <TranscodeType> RequestBuilder<TranscodeType>.loadUncachedStandardImage(image: StandardImage): RequestBuilder<TranscodeType> {
    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    return loadStaticImage2(image.machineName).apply(options)
}

fun RequestManager.loadStaticDrawable(name: String?): RequestBuilder<Drawable> {
    return loadDrawableReference(name?.let { MediaEntity(ImageLoader.createImageReference(it)) })
}

fun RequestManager.loadUncachedDrawable(image: StandardImage): RequestBuilder<Drawable> {
    val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    return loadStaticDrawable(image.machineName).apply(options)
}

fun RequestManager.loadImage(image: MediaEntity?): RequestBuilder<Drawable> = loadDrawableReference(image)

/**
 * Loads the image entity with this id; an unknown id loads an empty model.
 */
fun RequestManager.loadImage(imageId: Int): RequestBuilder<Drawable> =
    loadDrawableEntity(accessfilter.EntityStore.findImageEntity(imageId))

fun <TranscodeType> RequestBuilder<TranscodeType>.withStandardImage(
        ctx: Context,
        standardImage: StandardImage
): RequestBuilder<TranscodeType> = loadStandardImage(ctx, standardImage)

fun RequestManager.loadStaticImage(image: StandardImage): RequestBuilder<Drawable> = loadStaticDrawable(image.machineName)
