/*
 * Base for place-screen sections that build their own view inside a parent ViewComponent and
 * borrow its context, activity, current entity and subscription tracking. Subclasses supply
 * createView and may override onBindView and hasContent. inflateInto runs those two in order, and
 * attachTo adds the result to a container and hides it when hasContent is false. Every Trackable
 * member forwards to the parent component, so a section's subscriptions live and end with the
 * parent's.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attach.Event
import app.component.ViewComponent
import app.disposable.Trackable
import app.entity5.Entity
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.view.ViewVisibility

abstract class BaseSection(protected val parentComponent: ViewComponent) : Trackable {
    /**
     * Renames the generated JVM setter so it does not clash with the setRoot(View) function below,
     * which has the same signature.
     */
    @set:JvmName("assignRoot")
    lateinit var root: View

    /** The setter in the form subclasses pass as a reference: `.also(::setRoot)`. */
    fun setRoot(view: View) {
        root = view
    }

    /** The section's view, under the name some sections use. */
    var contentView: View
        get() = root
        set(value) {
            root = value
        }

    val context: Context
        get() = parentComponent.context

    fun ctx(): Context = context

    fun addDisposable(disposable: Disposable): Disposable = addToCompositeDisposable(disposable)

    val activity: ScreenActivity
        get() = parentComponent.currentActivity2

    val currentEntity: Entity
        get() = parentComponent.componentObject.entity

    abstract fun createView(
        ctx: Context,
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View

    /**
     * Called right after createView on inflation, and again by refresh with the stored root.
     */
    open fun onBindView(v: View) {
    }

    fun inflateInto(parent: ViewGroup): View {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view = createView(
            context, inflater, parent
        )
        onBindView(view)
        return view
    }

    open fun hasContent(): Boolean {
        return true
    }

    /**
     * Returns whether the section has content; the view is added in either case, and only its
     * visibility flag changes.
     */
    open fun attachTo(parent: ViewGroup): Boolean {
        val view = inflateInto(parent)
        parent.addView(view)
        val visible = hasContent()
        ViewVisibility.setVisibleFlag(view, visible)
        return visible
    }

    /**
     * Clears the container first, so repeated calls leave one section view instead of stacking
     * copies.
     */
    fun reattachTo(parent: ViewGroup): Boolean {
        parent.removeAllViews()
        return attachTo(parent)
    }

    open fun onEvent(eventObject: Event) {
    }

    /**
     * root must already be assigned, because inflateInto does not store the view it creates;
     * otherwise the lateinit access throws.
     */
    fun refresh() {
        onBindView(root)
    }

    override val subscriptions: MutableMap<String, Disposable> get() {
        return parentComponent.subscriptions
    }

    override fun putSubscription(subscriptionTag: String, disposable: Disposable): Disposable {
        return parentComponent.putSubscription(subscriptionTag, disposable)
    }

    override fun addToCompositeDisposable(disposable: Disposable): Disposable {
        return parentComponent.addToCompositeDisposable(disposable)
    }

    override val compositeDisposable: CompositeDisposable get() {
        return parentComponent.compositeDisposable
    }

    override fun Disposable.addToComposite(): Disposable {
        return with(parentComponent) { this@addToComposite.addToComposite() }
    }

    override fun unsubscribe(subscriptionTag: String) {
        parentComponent.unsubscribe(subscriptionTag)
    }
}
