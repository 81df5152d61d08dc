/*
 * Supplies the two containers that Trackable needs, each created on first access. The map keeps
 * tags in insertion order. All tag and composite bookkeeping stays in Trackable's default methods.
 */
package app.disposable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DefaultTrackable : Trackable {
    override val subscriptions: MutableMap<String, Disposable> by lazy {
        return@lazy LinkedHashMap<String, Disposable>()
    }

    override val compositeDisposable: CompositeDisposable by lazy {
        return@lazy CompositeDisposable()
    }

    /**
     * The call form holders use: disposables.withSubscriptionTag(disposable, tag).
     */
    fun withSubscriptionTag(disposable: Disposable, subscriptionTag: String): Disposable =
        putSubscription(subscriptionTag, disposable)
}
