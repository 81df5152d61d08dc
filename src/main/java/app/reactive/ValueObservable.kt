/*
 * Wraps a current value as an RxJava Observable: subscribing registers the observer for updates
 * through subclass code, then emits the current value, while asObservable skips that first
 * emission.
 */
package app.reactive

import io.reactivex.Observable
import io.reactivex.Observer

abstract class ValueObservable<T : Any> : Observable<T>() {

	protected abstract val value: T
	protected abstract fun subscribeValue(observer: Observer<in T>)

	override fun subscribeActual(observer: Observer<in T>) {
		subscribeValue(observer)
		// Registering before reading value means no update made between these two steps is missed.
		observer.onNext(value)
	}

	fun asObservable(): Observable<T> {
		return PrepareObservable()
	}

	// Subscribes to later updates only, without emitting the current value first.
	private inner class PrepareObservable : Observable<T>() {
		override fun subscribeActual(observer: Observer<in T>) {
			subscribeValue(observer)
		}
	}
}
