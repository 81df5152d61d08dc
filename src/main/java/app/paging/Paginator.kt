/*
 * Drives a paging screen as a state machine: start() and stop() go to the current PagingState,
 * which updates the PagingView and may request a page. The page request goes through RxPageLoader,
 * which subscribes to the Single built by the request factory. Its result or error comes back
 * through PageLoader.handleData or handleError to whichever state is current at that moment. That
 * state then swaps the shared state field, rewrites items and calls the view. Because each
 * callback reads the state at arrival time, a result that lands after stop() reaches IdleState and
 * is dropped.
 */
package app.paging

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber

class Paginator<T> private constructor(
    private val requestFactoryAdapter: PageLoader<T>,
    private val viewController: PagingView<T>
) {
    interface PagingView<T> {
        fun showEmptyState(show: Boolean)
        fun showEmptyError(show: Boolean, error: Throwable? = null)
        fun showLoading(show: Boolean)
        fun showNextPageLoading(show: Boolean)
        fun showData(show: Boolean, data: List<T> = ArrayList())
    }

    companion object {
        /**
         * This is the only way to build a Paginator, since the constructor is private; the factory
         * maps a page number to a Single and is wrapped in an RxPageLoader.
         */
        fun <T> create(
            requestFactory: (Int) -> Single<List<T>>,
            viewController: PagingView<T>
        ) = Paginator(RxPageLoader(requestFactory), viewController)
    }

    /**
     * This runs before the properties declared below are initialised, so it may only wire the
     * loader back to this instance and must not touch state.
     */
    init {
        requestFactoryAdapter.paginator = this
    }

    fun start() {
        state.onStart()
    }

    fun stop() {
        state.onStop()
    }

    private val firstPage = 1
    private var state: PagingState<T> = InitialState()
    private val items = mutableListOf<T>()
    private var page = 0
    private var disposable: Disposable? = null

    private fun loadPage(page: Int) {
        requestFactoryAdapter.loadPage(page)
    }

    /**
     * The first start() shows the full-screen loading indicator and requests firstPage.
     */
    private inner class InitialState : PagingState<T> {
        override fun onStop() {
            state = IdleState()
            disposable?.dispose()
        }

        override fun onStart() {
            state = LoadingState()
            viewController.showLoading(true)
            loadPage(firstPage)
        }
    }

    /**
     * It overrides nothing, so start(), stop(), data and errors are all ignored here; once
     * stopped, this instance never loads again.
     */
    private inner class IdleState : PagingState<T>

    private inner class LoadedState : PagingState<T> {
        override fun onStop() {
            state = IdleState()
            disposable?.dispose()
        }

        /**
         * A start() with items already shown requests firstPage again under the next-page
         * indicator, so the current list stays visible.
         */
        override fun onStart() {
            state = AppendingState()
            viewController.showNextPageLoading(true)
            loadPage(firstPage)
        }
    }

    private inner class EmptyState : PagingState<T> {
        override fun onStop() {
            state = IdleState()
            disposable?.dispose()
        }

        override fun onStart() {
            state = LoadingState()
            viewController.showEmptyState(false)
            viewController.showLoading(true)
            loadPage(firstPage)
        }
    }

    private inner class ErrorState : PagingState<T> {
        override fun onStop() {
            state = IdleState()
            disposable?.dispose()
        }

        override fun onStart() {
            state = LoadingState()
            viewController.showEmptyError(false)
            viewController.showLoading(true)
            loadPage(firstPage)
        }
    }

    private inner class LoadingState : PagingState<T> {
        override fun onStop() {
            state = IdleState()
            disposable?.dispose()
        }

        /**
         * A non-empty page replaces items and sets page to firstPage; an empty page moves to
         * EmptyState instead.
         */
        override fun onData(data: List<T>) {
            if (data.isNotEmpty()) {
                state = LoadedState()
                items.clear()
                items.addAll(data)
                page = firstPage
                viewController.showLoading(false)
                viewController.showData(true, items)
            } else {
                state = EmptyState()
                viewController.showLoading(false)
                viewController.showEmptyState(true)
            }
        }

        override fun onError(error: Throwable) {
            state = ErrorState()
            viewController.showLoading(false)
            viewController.showEmptyError(true, error)
        }
    }

    private inner class AppendingState : PagingState<T> {
        override fun onStop() {
            state = IdleState()
            disposable?.dispose()
        }

        /**
         * Any earlier error is hidden first. On an empty result the items are also cleared and the
         * data view is hidden before the empty state shows.
         */
        override fun onData(data: List<T>) {
            viewController.showEmptyError(false)
            if (data.isNotEmpty()) {
                state = LoadedState()
                items.clear()
                items.addAll(data)
                page = firstPage
                viewController.showNextPageLoading(false)
                viewController.showData(true, items)
            } else {
                state = EmptyState()
                items.clear()
                viewController.showData(false)
                viewController.showNextPageLoading(false)
                viewController.showEmptyState(true)
            }
        }

        /**
         * The state falls back to LoadedState, so the existing items stay on screen beside the
         * error and a later start() retries.
         */
        override fun onError(error: Throwable) {
            state = LoadedState()
            viewController.showNextPageLoading(false)
            viewController.showEmptyError(true, error)
        }
    }

    /**
     * The default no-ops let each state ignore events it does not expect, such as onData arriving
     * in InitialState.
     */
    private interface PagingState<T> {
        fun onStop() { /* nop */
        }

        fun onStart() { /* nop */
        }

        fun onData(data: List<T>) { /* nop */
        }

        fun onError(error: Throwable) { /* nop */
        }
    }

    private abstract class PageLoader<T> {
        /**
         * This is set in Paginator's init block; calling handleData or handleError before that
         * throws UninitializedPropertyAccessException.
         */
        lateinit var paginator: Paginator<T>

        protected fun handleError(error: Throwable) {
            Timber.e(error)
            paginator.state.onError(error)
        }

        protected fun handleData(data: List<T>) {
            paginator.state.onData(data)
        }

        abstract fun loadPage(page: Int)
    }

    private class RxPageLoader<T>(
        private val requestFactory: (Int) -> Single<List<T>>
    ) : PageLoader<T>() {
        private var disposable: Disposable? = null

        /**
         * The previous subscription is disposed so only the latest request can deliver. The new
         * one is shared with the paginator so that onStop can cancel it.
         */
        override fun loadPage(page: Int) {
            disposable?.dispose()
            disposable = requestFactory(page).subscribe(::handleData, ::handleError)
            paginator.disposable = disposable
        }
    }
}
