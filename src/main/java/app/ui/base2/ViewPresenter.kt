package app.ui.base2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.res.StringResources
import io.reactivex.functions.Consumer
import logging.Logger

/**
 * Presenter of one screen. It keeps its subscriptions and clears them when the owner (the
 * screen's fragment) is destroyed.
 */
abstract class ViewPresenter<V>(
    val viewState: V,
    owner: LifecycleOwner
) : Trackable by DefaultTrackable() {

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                clearSubscriptions()
            }
        })
    }

    val view: V
        get() = viewState

    fun showPlayer(): V = viewState

    /** True when the presenter handled the back press. */
    open fun handleBack(): Boolean = false

    open fun onBackPressed(): Boolean = handleBack()

    /** Shows an error message through the view, when the view shows messages. */
    fun showErrorRes(messageRes: Int) {
        (viewState as? MessageView)?.showMessageRes(messageRes)
    }

    companion object {
        /** Logs the error and tells the user through the view. */
        fun handleError(view: MessageView): Consumer<Throwable> = Consumer { e ->
            Logger.logError(e)
            view.showToastRes(StringResources.unknown_error)
        }
    }
}
