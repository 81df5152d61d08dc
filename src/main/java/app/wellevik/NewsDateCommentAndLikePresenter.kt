/*
 * Shows a news item's date, comment count and like state in a NewsDateCommentAndLikeView, and
 * handles its comment and like taps. The current News is kept in the NewsHolder. updateNews
 * replaces it, and render builds a new NewsDateCommentAndLikeVm from that News and LikeSettings,
 * then pushes it to the holder. bind wires the view's listeners before the first render.
 */
package app.wellevik

import app.action2.ActionFactory
import app.component.BaseComponent
import events2.EventFactory
import app.ui.list.BaseItemAdapter
import app.likes.EntityLikeDelegate
import model.News
import app.launcher.ActivityLauncher
import settings.LikeSettings
import app.json.SignInGuard

class NewsDateCommentAndLikePresenter(
    private val parentComponent: BaseComponent,
    private val interactor: NewsHolder
) : BaseItemAdapter<NewsDateCommentAndLikeView> (NewsDateCommentAndLikeView) {

    private val actions = EntityLikeDelegate(this)

    /**
     * liked is the checkbox state after the click, meaning the state the user asked for. Nothing
     * happens when no news entity is set.
     */
    private fun onLikeClick(liked: Boolean) {
        val entity = interactor.news?.entity
        if (entity != null) {
            if (SignInGuard.checkAccessFor({ LikeSettings.isLikeEnabled() }, parentComponent)) {
                actions.setFlag(entity, liked)
                // Other components are told that the "liked" flag of this entity changed.
                parentComponent.propagateEvent(EventFactory.specialEntityFlagsUpdated(entity.modelId, listOf("liked")))
            } else {
                // When access is refused, re-rendering resets the checkbox, which the click
                // already toggled, back to the stored liked state.
                render()
            }
        }
    }

    override fun bind(v: NewsDateCommentAndLikeView) {
        super.bind(v)
        v.commentsClickListener = { onCommentsClick() }
        v.likeListener = ::onLikeClick

        render()
    }

    fun updateNews(news: News) {
        interactor.news = news
        render()
    }

    fun render() {
        // With no news set, comments are hidden, both counts are 0, liked is false and date is
        // null. When news exists, zonedDate is formatted if present, otherwise localDate.
        val vm = NewsDateCommentAndLikeVm(
            likesAreVisible = LikeSettings.isLikesVisible(),
            commentsAreVisible = interactor.news?.let { LikeSettings.isCommentsVisible(it.entity) } ?: false,
            commentsAmount = interactor.news?.commentsCount ?: 0,
            likesAmount = interactor.news?.likesCount ?: 0,
            liked = interactor.news?.isLiked ?: false,
            date = interactor.news?.let { NewsDateCommentAndLikeView.dateFormat.format(it.zonedDate ?: it.localDate) }
        )
        // Does nothing while holder is null.
        holder?.bind(vm)
    }

    /**
     * Does nothing when no news is set; otherwise it launches the comment action for the news
     * entity and title.
     */
    fun onCommentsClick() {
        interactor.news?.let { news ->
            val action = ActionFactory.instance.commentAction(
                entity = news.entity,
                title = news.title
            )
            ActivityLauncher.launch(action, parentComponent)
        }
    }

    companion object {
        val FACTORY get() = this

        /**
         * Starts with an empty NewsHolder, so nothing is shown until updateNews supplies a News.
         */
        fun create(c: BaseComponent): NewsDateCommentAndLikePresenter {
            return NewsDateCommentAndLikePresenter(c, NewsHolder(null))
        }
    }
}
