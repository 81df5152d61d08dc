/*
 * Receiver-first shortcuts that hand a disposable to a Trackable, either untagged or under a tag
 * that replaces its previous holder.
 */
package app.disposable

import io.reactivex.disposables.Disposable

fun Disposable.addTo(trackable: Trackable): Disposable {
    return trackable.addToCompositeDisposable(this)
}

fun Disposable.addToWithTag(subscriptionTag: String, trackable: Trackable): Disposable {
    return trackable.putSubscription(subscriptionTag, this)
}
