/*
 * Turns a marker id into a Bitmap: it looks up an image entity in EntityStore and, if found, loads
 * that entity through Glide into a target that completes a Single. A missing entity gives an
 * immediate error Single; otherwise the load starts only when the Single is subscribed, and its
 * success or failure is forwarded to the emitter.
 */
package app.zalvero

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import accessfilter.EntityStore
import app.entity5.Entity
import app.json.loadImageEntity
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import markers.MarkerLoader

class MarkerIconLoader : MarkerLoader {

    override fun loadMarkerById(ctx: Context, id: Int): Single<Bitmap> {

        val entity: Entity? = EntityStore.findImageEntity(id)
        // One exception instance serves both a missing entity and a failed load, so both report
        // the same message with the id.
        val err = RuntimeException("Marker icon $id cannot be obtained.")

        return when (entity) {
            null -> Single.error(err)
            else -> Single.create {
                // Runs once per subscription, so each subscriber starts its own Glide load.
                loadBitmap(ctx, entity, err, it)
            }
        }
    }

    private fun loadBitmap(
        ctx: Context,
        entity: Entity,
        err: RuntimeException,
        source: SingleEmitter<Bitmap>
    ) {
        val target = object : CustomTarget<Bitmap>() {
            // Nothing holds the bitmap after it is emitted, so clearing needs no action.
            override fun onLoadCleared(placeholder: Drawable?) = Unit

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // Failures are reported as the prepared exception; Glide's own error details are
                // not passed on.
                source.onError(err)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                source.onSuccess(resource)
            }
        }
        Glide.with(ctx)
            .asBitmap()
            .loadImageEntity(entity)
            .into(target)
    }

}
