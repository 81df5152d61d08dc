/*
 * Shows a remotely paged list of news entities with a news divider, plus an add button for
 * organizers, admins, moderators or editors. The model flow pages through NewsPagingSource. For
 * each page, its NewsPageFetcher asks the fragment to build a URL from the limit and offset, then
 * loads that URL through RemoteEntityGenerator. update runs again on every resume.
 */
package app.news

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import app.agenda.ListComponent
import app.collection.CollectionSource
import app.collection.FilterableModelFlow
import app.component.BaseComponent
import app.entity.RemoteEntityGenerator
import app.entity5.Entity
import app.entity5.Query
import app.feature.FeatureFlags
import app.listing.DividerFactory
import app.options.menu.OptionItem
import app.paging2.LimitOffset
import app.paging2.LimitOffsetPageSource
import app.res.DrawableIds
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.Single

class NewsFragment(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    override fun createModelFlow(): CollectionSource {
        return FilterableModelFlow.create(
            this,
            source = NewsPagingSource(NewsPageFetcher(this))
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the component resumes, not only on first display.
        update()
    }

    override fun createFilterButtons(): List<OptionItem> {
        // The add button is appended after the inherited buttons only when one of the four role
        // flags is set. Otherwise listOfNotNull drops the null.
        return super.createFilterButtons() + listOfNotNull(
            if (FeatureFlags.isOrganizer() || FeatureFlags.isAdmin() || FeatureFlags.isModerator() || FeatureFlags.isEditor())
                OptionItem.create(
                    DrawableIds.ic_add,
                    ::onAddNewsClick) else null
        )
    }

    /**
     * The entities are not used; the list always gets exactly one news divider.
     */
    override fun createDecorations(ctx: Context, entities: List<Entity>): List<RecyclerView.ItemDecoration> {
        return listOf(DividerFactory.createNewsDivider(ctx, this))
    }

    private class NewsPagingSource(pageCreator: NewsPageFetcher)
        : LimitOffsetPageSource(pageCreator) {

        override fun typeMatcher(): TypeMatcher {
            return SingleTypeMatcher("news")
        }

        override fun isRemote() = true

        /**
         * Always reports that more pages can be requested, whatever the earlier pages returned.
         */
        override fun canLoadMore() = true
    }

    private class NewsPageFetcher(private val fragment: NewsFragment)
        : (LimitOffset) -> Single<List<Entity>> {

        /**
         * Only the generator's first emission is used. A stream that completes without emitting
         * fails the Single with NoSuchElementException.
         */
        override fun invoke(limitOffset: LimitOffset): Single<List<Entity>> {
            val url = fragment.buildPageUrl(limitOffset.limit, limitOffset.offset)
            return RemoteEntityGenerator(url).generate()
                .take(1)
                .firstOrError()
        }
    }

    /**
     * @param limit the maximum number of items to fetch
     * @param offset the index at which to start the query
     */
    private fun buildPageUrl(limit: Int, offset: Int): String {
        val isPublicMode = FeatureFlags.isPublicMode()
        val isOrganizer = FeatureFlags.isOrganizer()
        // In non-public mode with the organizer flag, the URL has no status filter: limit 20 and
        // offset 40 give news?limit=20&offset=40. Public mode or a non-organizer gets
        // news?status=published with the same paging parameters.
        return if (!isPublicMode && isOrganizer) {
            when {
                isOrganizer && !isPublicMode -> {
                    "news?limit=$limit&offset=$offset"
                }
                !isOrganizer && !isPublicMode -> {
                    RemoteEntityGenerator.create(query).url + "?limit=$limit&offset=$offset"
                }
                else -> {
                    "news?status=published&limit=$limit&offset=$offset"
                }
            }
        } else {
            "news?status=published&limit=$limit&offset=$offset"
        }
    }

    private fun onAddNewsClick() {
        dispatchAction(ActionFactory.newsAction)
    }
}
