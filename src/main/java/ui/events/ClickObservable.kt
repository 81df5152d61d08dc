/*
 * RxJava observable that emits Unit each time a view is clicked. On subscription, a listener is
 * installed that also serves as the subscriber's disposable, so disposing it clears the view's
 * click listener.
 */
package ui.events

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import app.rx.MainThreadCheck

internal class ClickObservable(
   private val view: View
) : Observable<Unit>() {

   override fun subscribeActual(observer: Observer<in Unit>) {
      // If the main-thread check fails, no listener is installed.
      if (!MainThreadCheck.ensureMainThread(observer)) {
         return
      }
      val listener = ClickListener(view, observer)
      observer.onSubscribe(listener)
      view.setOnClickListener(listener)
   }

   private class ClickListener(
      private val view: View,
      private val observer: Observer<in Unit>
   ) : MainThreadDisposable(), View.OnClickListener {

      override fun onDispose() {
        view.setOnClickListener(null)
      }

      override fun onClick(v: View) {
         if (!isDisposed()) {
            observer.onNext(Unit)
         }
      }
   }
}
