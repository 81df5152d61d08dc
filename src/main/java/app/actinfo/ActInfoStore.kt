/*
 * Caches at most one ActInfoPresenter: getOrCreate builds it from the given view model on the
 * first call and returns the cached one afterwards, ignoring later arguments.
 */
package app.actinfo

import android.content.Context

internal class ActInfoStore {
    private var presenter: ActInfoPresenter? = null

    fun getPresenter(): ActInfoPresenter? {
        return presenter
    }

    fun getOrCreate(
        ctx: Context,
        initialVm: ActInfoVm,
    ): ActInfoPresenter {
        return getPresenter()
            ?: ActInfoPresenter(initialVm).also(::setPresenter)
    }

    fun setPresenter(presenter: ActInfoPresenter) {
        this.presenter = presenter
    }
}
