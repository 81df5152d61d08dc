/*
 * Extensions that expose a view's touch events as a stream backed by TouchObservable, compiled
 * into the shared ViewEvents JVM class next to the click extension.
 */
@file:JvmName("ViewEvents")
@file:JvmMultifileClass

package ui.events

import android.view.MotionEvent
import android.view.View
import androidx.annotation.CheckResult
import io.reactivex.Observable
import app.rx.AlwaysTrue

@CheckResult
fun View.touches(handled: (MotionEvent) -> Boolean = AlwaysTrue): Observable<MotionEvent> {
   return TouchObservable(this, handled)
}

/** The touches of view, every event accepted. */
@CheckResult
fun touchesOf(view: View): Observable<MotionEvent> = view.touches()
