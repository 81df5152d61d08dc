package app.state

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * A stream of values that its owner pushes and others observe; observers get only the values
 * pushed after they subscribe.
 */
class MutableListState<T : Any> private constructor(
    private val subject: PublishSubject<T>
) : Consumer<T> {

    fun hide(): Observable<T> = subject.hide()

    override fun accept(value: T) = subject.onNext(value)

    fun onNext(value: T) = accept(value)

    fun emit(value: T) = accept(value)

    companion object {
        fun <T : Any> create(): MutableListState<T> = MutableListState(PublishSubject.create())

        /** Emits into the given subject, for callers that already listen to it. */
        fun <T : Any> from(subject: PublishSubject<T>): MutableListState<T> = MutableListState(subject)
    }
}
