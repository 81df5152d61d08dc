package app.state

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A stream of values that its owner pushes and others observe; an observer that subscribes late
 * gets the last value first.
 */
class MutableListState<T : Any> private constructor(
    private val subject: Subject<T>
) : Consumer<T> {

    fun hide(): Observable<T> = subject.hide()

    override fun accept(value: T) = subject.onNext(value)

    fun onNext(value: T) = accept(value)

    fun emit(value: T) = accept(value)

    companion object {
        fun <T : Any> create(): MutableListState<T> = MutableListState(BehaviorSubject.create())

        /** Emits into the given subject, for callers that already listen to it. */
        fun <T : Any> from(subject: PublishSubject<T>): MutableListState<T> = MutableListState(subject)
    }
}
