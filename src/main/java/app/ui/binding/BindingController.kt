/*
 * Owns at most one holder of type VH and drives it: a ViewBinder creates or binds the holder,
 * setHolder stores it, and onViewBound then calls the bind(VH) hook where subclasses wire views.
 * Lifecycle calls are forwarded to the holder once one is set and ignored before that. The
 * controller keeps its own DefaultTrackable, apart from the holder's. Without a binder, setHolder
 * is the only way to get a holder, and the binder-based paths throw.
 */
package app.ui.binding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * binder defaults to null for subclasses that supply holders themselves through setHolder.
 */
abstract class BindingController<VH : BaseViewController>(
    private val binder: ViewBinder<VH>? = null
) : Trackable {

    /**
     * setHolder is the only writer, so every holder passes through onViewBound.
     */
    var holder: VH? = null
        private set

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
        return with(disposables) { this@addToComposite.addToComposite() }
    }

    override fun unsubscribe(subscriptionTag: String) {
        disposables.unsubscribe(subscriptionTag)
    }

    private fun requireBinder(): ViewBinder<VH> {
        return binder ?: throw RuntimeException("ViewBinder not specified.")
    }

    /**
     * Differs from bind(VH) by parameter type; the binder wraps the View, then setHolder stores
     * and wires the result.
     */
    open fun bind(v: View): VH {
        return setHolder(requireBinder().bind(v))
    }

    /**
     * holder is assigned before onViewBound, so bind(VH) can already use requireHolder; a second
     * call replaces the stored holder.
     */
    open fun setHolder(v: VH): VH {
        holder = v
        onViewBound(v)
        return v
    }

    /**
     * Only creates; the result must go through setHolder, as getOrCreateHolder and createView do,
     * or lifecycle calls never reach it.
     */
    open fun createHolder(ctx: Context, parent: ViewGroup?): VH {
        return requireBinder().inflate(ctx, parent)
    }

    /**
     * bind(v) resolves to the VH overload because VH is a BaseViewController, not a View.
     */
    open fun onViewBound(v: VH) {
        bind(v)
    }

    /** Wires a newly set holder's views; called from onViewBound, does nothing by default. */
    open fun bind(v: VH) {
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        holder?.onActivityResult(requestCode, resultCode, data)
    }

    open fun onCreate(savedInstanceState: Bundle?) {
        holder?.onCreate(savedInstanceState)
    }

    /**
     * The holder is destroyed first, then this controller's own subscriptions are cleared.
     */
    open fun onDestroy() {
        holder?.onDestroy()
        clearDisposables()
    }

    open fun onStart() {
        holder?.onStart()
    }

    open fun onResume() {
        holder?.onResume()
    }

    open fun onPause() {
        holder?.onPause()
    }

    open fun onSaveInstanceState(savedInstanceState: Bundle) {
        holder?.onSaveInstanceState(savedInstanceState)
    }

    open fun onStop() {
        holder?.onStop()
    }

    /**
     * Reuses the stored holder, so only the first call inflates through the binder; createView
     * always creates a new one.
     */
    open fun getOrCreateHolder(ctx: Context, parent: ViewGroup?): VH {
        return holder ?: createHolder(ctx, parent).also {
            setHolder(it)
        }
    }

    fun getOrCreateViewHolder(ctx: Context, parent: ViewGroup?): VH = getOrCreateHolder(ctx, parent)

    fun requireHolder(): VH {
        return holder ?: throw RuntimeException("View is not initialized yet.")
    }

    /** [requireHolder] under the name presenters call it. */
    fun requireView(): VH = requireHolder()

    /** The bound holder, or null before one is set. */
    fun viewHolder(): VH? = holder

    /** [holder] under the name presenters read it by. */
    val view: VH? get() = holder

    /** Creates a holder through [createHolder] and binds it as this controller's holder. */
    open fun createView(ctx: Context, parent: ViewGroup?): VH = setHolder(createHolder(ctx, parent))

    /**
     * Clears only this controller's store; the holder's are cleared through holder.onDestroy in
     * onDestroy.
     */
    open fun clearDisposables() {
        disposables.clearSubscriptions()
    }
}
