package ui.animation

import android.view.View
import io.reactivex.Completable

/** Scales view to scale on both axes with the default duration; completes when the animation ends. */
fun scaleAnimation(view: View, scale: Float): Completable = Completable.create { emitter ->
    val animator = view.animate().scaleX(scale).scaleY(scale).withEndAction { emitter.onComplete() }
    emitter.setCancellable { animator.cancel() }
    animator.start()
}

/** As scaleAnimation, over durationMs milliseconds. */
fun timedScaleAnimation(view: View, scale: Float, durationMs: Long): Completable = Completable.create { emitter ->
    val animator = view.animate().scaleX(scale).scaleY(scale).setDuration(durationMs).withEndAction { emitter.onComplete() }
    emitter.setCancellable { animator.cancel() }
    animator.start()
}
