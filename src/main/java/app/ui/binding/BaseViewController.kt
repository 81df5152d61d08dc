/*
 * Wraps an optional root view with Rx subscription tracking, string-resource helpers and lifecycle
 * hooks that do nothing until overridden. Every Trackable member forwards to one private
 * DefaultTrackable, so tagged subscriptions and the composite live in one place. Accessors that
 * need the view throw a RuntimeException when rootView is null, while setPadding skips silently.
 * onDestroy clears the subscriptions, so an override that skips super leaves them live.
 */
package app.ui.binding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.ui.extensions.DefaultBackground
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewController(val rootView: View?) : Trackable {
    private val disposables = DefaultTrackable()

    override val subscriptions: MutableMap<String, Disposable> get() {
        return disposables.subscriptions
    }

    override fun putSubscription(subscriptionTag: String, disposable: Disposable): Disposable {
        return disposables.putSubscription(subscriptionTag, disposable)
    }

    open fun Disposable.withSubscriptionTag(subscriptionTag: String): Disposable {
        return disposables.withSubscriptionTag(this, subscriptionTag)
    }

    override fun addToCompositeDisposable(disposable: Disposable): Disposable {
        return disposables.addToCompositeDisposable(disposable)
    }

    override val compositeDisposable: CompositeDisposable get() {
        return disposables.compositeDisposable
    }

    override fun Disposable.addToComposite(): Disposable {
        // with(disposables) makes addToComposite resolve against DefaultTrackable's member
        // extension instead of calling this override again.
        return with(disposables) { this@addToComposite.addToComposite() }
    }

    override fun unsubscribe(subscriptionTag: String) {
        disposables.unsubscribe(subscriptionTag)
    }

    fun setLayoutRes(layoutRes: Int) {}

    fun requireContext(): Context {
        // The Context comes from the root view, so getString and getFormattedString also throw
        // while rootView is null.
        return rootView?.context ?: throw RuntimeException("No view specified")
    }

    fun getString(resourceId: Int): String {
        return requireContext().getString(resourceId)
    }

    /**
     * args are spread into Android's format-string getString, so a resource "%1$d items" with 3
     * gives "3 items".
     */
    fun getFormattedString(resourceId: Int, vararg args: Any): String {
        return requireContext().getString(resourceId, *args)
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // empty
    }

    open fun onCreate(savedInstanceState: Bundle?) {
        // empty implementation
    }

    open fun hideKeyboard() {
        DefaultBackground.hideKeyboard(rootView)
    }

    open fun onDestroy() {
        clearDisposables()
    }

    /**
     * requireRootView runs right away, so a null view throws at call time; the action runs later,
     * when the view's message queue reaches it.
     */
    fun postAction(action: () -> Unit) {
        requireRootView().post { runAction(action) }
    }

    private fun runAction(action: () -> Unit) {
        action()
    }

    fun requireRootView(): View {
        return rootView ?: throw RuntimeException("Root view is not specified")
    }

    /** [requireRootView] under the names the holders' users read it by. */
    val view: View get() = requireRootView()

    val itemView: View get() = requireRootView()

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onSaveInstanceState(savedInstanceState: Bundle?) {}

    open fun onStop() {}

    /**
     * onDestroy calls this, so overriding it also changes what destroy clears.
     */
    open fun clearDisposables() {
        disposables.clearSubscriptions()
    }

    /**
     * Unlike the accessors above, a missing root view makes this a no-op rather than an error.
     */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        rootView?.setPadding(left, top, right, bottom)
    }
}
