package helpers

import app.json.loadImageReference as loadReference
import app.media.MediaEntity
import com.bumptech.glide.RequestBuilder

/** Loads the image (by reference: stored, static or remote) into the request. */
fun <T> loadImageReference(request: RequestBuilder<T>, image: MediaEntity?): RequestBuilder<T> =
    request.loadReference(image)
