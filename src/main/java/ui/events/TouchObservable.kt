/*
 * RxJava observable of a view's touch events, filtered by the handled predicate. On subscription,
 * a listener is installed that also serves as the disposable, so disposing it removes the view's
 * touch listener.
 */
package ui.events

import android.view.MotionEvent
import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import app.rx.MainThreadCheck

internal class TouchObservable(
   private val view: View,
   private val handled: (MotionEvent) -> Boolean
) : Observable<MotionEvent>() {

   override fun subscribeActual(observer: Observer<in MotionEvent>) {
      if (!MainThreadCheck.ensureMainThread(observer)) {
         return
      }
      val listener = TouchListener(view, handled, observer)
      observer.onSubscribe(listener)
      view.setOnTouchListener(listener)
   }

   private class TouchListener(
      private val view: View,
      private val handled: (MotionEvent) -> Boolean,
      private val observer: Observer<in MotionEvent>
   ) : MainThreadDisposable(), View.OnTouchListener {

      override fun onDispose() {
         view.setOnTouchListener(null)
      }

      /**
       * Returns true, consuming the touch, only when the predicate accepts the event and it has
       * been emitted. Rejected events, a disposed listener or a throwing predicate return false,
       * so the view handles the touch as usual.
       */
      override fun onTouch(v: View, event: MotionEvent): Boolean {
         if (!isDisposed()) {
            try {
               if (handled(event)) {
                  observer.onNext(event)
                  return true
               }
            }
            catch (e: Exception) {
               // A predicate exception ends the stream with onError and then removes the listener
               // from the view.
               observer.onError(e)
               dispose()
            }
         }
         return false
      }
   }
}
