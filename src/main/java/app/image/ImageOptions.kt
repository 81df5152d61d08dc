package app.image

import com.bumptech.glide.request.RequestOptions

/**
 * How an image is loaded and shown: placeholder, transformations, caching.
 */
typealias ImageOptions = RequestOptions
