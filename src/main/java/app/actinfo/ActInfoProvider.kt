/*
 * Hands out the act info presenter through an ActInfoStore, so after the first call every create
 * call on one provider returns that same presenter. The initial view model only matters on that
 * first call, and presenter and current read null until then.
 */
package app.actinfo

import android.content.Context

class ActInfoProvider {
    private val store = ActInfoStore()
    fun createPresenter(
        ctx: Context
    ): ActInfoPresenter {
        // Starts from the empty view model: blank title, empty description, collapsed.
        return createPresenterWith(
            ctx = ctx,
            initialVm = ActInfoVm.emptyVm()
        )
    }

    fun create(ctx: Context): ActInfoPresenter = createPresenter(ctx)

    fun getPresenter(): ActInfoPresenter? {
        return store.getPresenter()
    }

    /** [getPresenter] in the property forms the player screens read. */
    val presenter: ActInfoPresenter? @JvmName("presenterValue") get() = getPresenter()

    val current: ActInfoPresenter? @JvmName("currentValue") get() = getPresenter()

    fun createPresenterWith(
        ctx: Context,
        initialVm: ActInfoVm
    ): ActInfoPresenter {
        return store.getOrCreate(
            ctx = ctx,
            initialVm = initialVm
        )
    }
}
