package app.disposable

import f40.CompositeDisposable
import f40.Disposable

class DefaultTrackable : Trackable {
    /**
     * Created on first use. LinkedHashMap keeps tags in insertion order.
     */
    override val subscriptions: MutableMap<String, Disposable> by lazy {
        return@lazy LinkedHashMap<String, Disposable>()
    }

    override val compositeDisposable: CompositeDisposable by lazy {
        return@lazy CompositeDisposable()
    }

}
