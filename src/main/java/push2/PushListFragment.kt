/*
 * Lists push entries that are fetched page by page from a remote endpoint, and adds a toolbar
 * button that starts push creation. createModelFlow builds a limit/offset page source. Its loader
 * turns each page request into a pushes URL and keeps only the first result, matched against the
 * "push" type. The add button checks login first. A logged-in user waits for the first channel
 * list from ChannelUpdater before the create action runs, and anyone else gets a subtitle and the
 * auth action. The ChannelUpdater registration follows the lifecycle: it is resumed on resume,
 * paused on stop and unregistered on destroy.
 */
package push2

import android.content.Intent
import app.action2.ActionFactory
import app.agenda.ListComponent
import app.channel4.ChannelUpdater
import app.collection.CollectionSource
import app.collection.FilterableModelFlow
import app.component.BaseComponent
import app.entity.RemoteEntityGenerator
import app.entity5.Entity
import app.post.Channel
import app.entity5.Query
import app.json.BadgeUtils
import app.options.menu.OptionItem
import app.paging2.LimitOffset
import app.paging2.LimitOffsetPageSource
import app.res.AppResources
import app.res.StringResources
import app.session.UserManager
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class PushListFragment(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    /**
     * For example, limit 20 and offset 40 give "pushes?limit=20&offset=40".
     */
    fun buildPushUrl(limit: Int, offset: Int): String {
        return "pushes?limit=$limit&offset=$offset"
    }

    fun onAddClick() {
        if (UserManager.FACTORY.get().isLoggedIn) {
            // The progress indicator is shown before subscribing. doFinally hides it after
            // success, error or disposal.
            BadgeUtils.showContentProgress()
            // firstOrError takes only the first channel list. onErrorReturn maps any failure to an
            // empty list, so the create action still runs when loading channels fails.
            val disposable = ChannelUpdater
                .registerSubscriber(this)
                .firstOrError()
                .onErrorReturn { throwable: Throwable ->
                    emptyListOnError(
                        throwable
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideProgressBar() }
                .subscribe({ list: List<Channel> ->
                    onCreatePushRequested(
                        list
                    )
                }, Timber::e)
            // The subscription is kept in the component's composite together with its other
            // disposables.
            addToComposite(disposable)
        } else {
            setSubtitleResId(StringResources.component_push_manager_you_must_auth)
            ActionFactory.authAction().execute()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        tag: String?
    ) {
        super.onActivityResult(requestCode, resultCode, intent, tag)
        // A missing intent or a missing extra reads as -1, so only a positive push id from
        // createIntent triggers a refresh.
        if ((intent?.getIntExtra(EXTRA_JUST_CREATED_PUSH, -1) ?: -1) > 0) {
            refreshModel()
        }
    }

    override fun onResume() {
        super.onResume()
        ChannelUpdater.resume(this)
    }

    override fun onStop() {
        super.onStop()
        ChannelUpdater.pause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ChannelUpdater.unregister(this)
    }

    override fun createFilterButtons(): List<OptionItem> {
        // The parent's buttons are copied first, so the add icon always comes after them.
        val list = ArrayList<OptionItem>(super.createFilterButtons())
        list.add(OptionItem.create(AppResources.ic_add, ::onAddClick))
        return list
    }

    protected override fun getEmptyMessage(): String =
        getString2(StringResources.component_push_manager_gap)

    protected override fun createModelFlow(): CollectionSource {
        return FilterableModelFlow.create(
            this,
            null,
            object : LimitOffsetPageSource({ limitOffset: LimitOffset ->
                val url = buildPushUrl(limitOffset.limit, limitOffset.offset)
                // Each page takes one emission from the generator. firstOrError fails the page if
                // the generator completes without emitting.
                RemoteEntityGenerator(
                    url = url,
                    overrideType = "push"
                ).generate()
                    .take(1)
                    .firstOrError()
            }) {
                override fun isAvailable(): Boolean {
                    return true
                }

                override fun typeMatcher(): TypeMatcher? {
                    return SingleTypeMatcher("push")
                }
            })
    }

    companion object {
        private const val EXTRA_JUST_CREATED_PUSH = "EXTRA_JUST_CREATED_PUSH"
        /**
         * Builds the result intent whose push id onActivityResult checks before it refreshes the
         * list.
         */
        fun createIntent(pushId: Int): Intent {
            return Intent().putExtra(EXTRA_JUST_CREATED_PUSH, pushId)
        }
    }

    private fun emptyListOnError(throwable: Throwable): List<Channel> {
        return emptyList()
    }

    private fun hideProgressBar() {
        BadgeUtils.hideProgressBarAboveWholeScreen()
    }

    private fun onCreatePushRequested(list: List<Channel>) {
        ActionFactory.goCreatePush().execute()
    }

}
