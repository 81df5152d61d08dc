/*
 * Tracks RxJava disposables for one owner in two layers: every disposable goes into a
 * CompositeDisposable, and tagged ones are also kept in a map so that one tag can be replaced,
 * disposed or queried. Implementers supply the two containers, and these default methods keep them
 * in step.
 */
package app.disposable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface Trackable {

    val subscriptions: MutableMap<String, Disposable>

    val compositeDisposable: CompositeDisposable

    /**
     * A tag holds at most one disposable. The old one is disposed and then deleted from the
     * composite, since delete removes it without disposing, before the new one is added.
     */
    fun putSubscription(subscriptionTag: String, disposable: Disposable): Disposable {
        val prev = subscriptions.put(subscriptionTag, disposable)?.also { it.dispose() }
        prev?.let(compositeDisposable::delete)
        compositeDisposable.add(disposable)
        return disposable
    }

    fun addToCompositeDisposable(disposable: Disposable): Disposable {
        compositeDisposable.add(disposable)
        return disposable
    }

    /**
     * The form most callers write, addToComposite(disposable); with a tag it goes through
     * putSubscription instead.
     */
    fun addToComposite(disposable: Disposable, subscriptionTag: String? = null): Disposable =
        if (subscriptionTag == null) addToCompositeDisposable(disposable) else putSubscription(subscriptionTag, disposable)

    /**
     * These are member extensions, so disposable.addToComposite() can only be called inside a
     * Trackable's scope.
     */
    fun Disposable.addToComposite(): Disposable {
        addToCompositeDisposable(this)
        return this
    }

    fun Disposable.addSubscription(subscriptionTag: String): Disposable {
        putSubscription(subscriptionTag, this)
        return this
    }

    fun unsubscribe(subscriptionTag: String) {
        val prev = subscriptions.remove(subscriptionTag)?.also { it.dispose() }
        prev?.let(compositeDisposable::delete)
    }

    /** [unsubscribe] under the name flag setters call it. */
    fun dispose(subscriptionTag: String) = unsubscribe(subscriptionTag)

    /**
     * Also true for a tag that was never used or was already unsubscribed, because a missing entry
     * counts as unsubscribed.
     */
    fun isUnsubscribed(subscriptionTag: String): Boolean {
        return subscriptions[subscriptionTag]?.isDisposed ?: true
    }

    /**
     * Clearing the composite disposes its members but leaves it open for later adds, unlike
     * dispose.
     */
    fun clearSubscriptions() {
        compositeDisposable.clear()
        subscriptions.values.forEach { it.dispose() }
        subscriptions.clear()
    }
}
