/*
 * Lets code act as a Trackable on behalf of an EventDetailsComponent: every subscription member
 * forwards to that component, so disposables added here share its map and composite. notifyEdit
 * removes the top bar's edit icon when event creation or editing is not allowed, and does nothing
 * when there is no top bar.
 */
package app.event

import app.disposable.Trackable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

class EventDetailsTrackable(private val parent: EventDetailsComponent) : Trackable {
    override val subscriptions: MutableMap<String, Disposable>
        get() = parent.subscriptions

    override fun putSubscription(subscriptionTag: String, disposable: Disposable): Disposable =
            parent.putSubscription(subscriptionTag, disposable)

    override fun addToCompositeDisposable(disposable: Disposable): Disposable =
            parent.addToCompositeDisposable(disposable)

    override val compositeDisposable: CompositeDisposable
        get() = parent.compositeDisposable

    /**
     * Calls the parent's own extension inside with(parent), so the parent's implementation runs
     * instead of this override calling itself.
     */
    override fun Disposable.addToComposite(): Disposable =
            with(parent) { this@addToComposite.addToComposite() }

    override fun unsubscribe(subscriptionTag: String) {
        parent.unsubscribe(subscriptionTag)
    }

    fun notifyEdit() {
        val topBar = parent.rootComponent.topBar
        if (!EventPermissions.canCreateOrEdit() && topBar != null) {
            topBar.removeIconByTag("edit")
        }
    }
}
