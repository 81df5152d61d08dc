/*
 * A list row for one news entity. Each read of viewModel rebuilds a ListNewsVm from the entity's
 * current state, so every property read in bindData reflects the latest values. The row's own
 * action opens the content screen titled with the news_title string. createFlowItems adds the like
 * and comment click hooks. Two rows are equal when their rebuilt view models are equal.
 */
package app.news3

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.adapter.ModelItemAdapter
import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.list.component.ListViewComponent
import app.news.NewsEntity
import app.paging.getCommentsText
import app.paging.inflater
import app.program2.ProgramBadges
import app.res.LayoutIds
import app.res.StringResources
import app.ui.holder2.BaseViewHolder
import app.ui.holder2.NewsViewHolder
import app.view.ViewUtils
import app.view.ViewVisibility
import com.mikepenz.fastadapter.listeners.ClickEventHook

class NewsItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * Kept so create can tell whether the parent is a ChannelController and find its activity.
     */
    private val viewModelParent: BaseComponent? = parent

    /**
     * Built from the entity's current state on each access; bindData renders the latest values.
     */
    val viewModel: ListNewsVm
        get() = ListNewsVm.create(NewsEntity(entity), viewModelParent)

    override fun createAction(): ActionObject? = entityAction

    val entityAction: ActionObject
        get() {
            // Reads resources from currentActivity on each access, so this needs an activity at
            // the time of the call.
            val contentString = currentActivity.resources.getString(StringResources.news_title)
            return ActionFactory.contentAction(entity, contentString, "content")
        }

    override fun bindData(
        ctx: Context,
        parentHolder: BaseViewHolder,
        bundle: Bundle?,
        withPayload: Boolean
    ) {
        super.bindData(ctx, parentHolder, bundle, withPayload)
        // The view inflated by createItemView must be held by a NewsViewHolder, or this cast
        // throws.
        val holderNews = parentHolder as NewsViewHolder
        // The like control reacts only when liking is allowed and likes are shown; otherwise it
        // stays visible but inert, or is hidden.
        holderNews.likes.isClickable = viewModel.canLikeNews && viewModel.canViewLikes
        holderNews.likes.isEnabled = viewModel.canLikeNews && viewModel.canViewLikes
        ViewVisibility.setVisible(holderNews.likes, viewModel.canViewLikes)
        ViewVisibility.setVisible(holderNews.comments, viewModel.canViewComments)
        holderNews.comments.isClickable = viewModel.canViewComments
        ProgramBadges.loadBadge(viewModel.programId, holderNews.badge)
        // A new loader is created for each bind.
        NewsImageLoader().load(ctx, viewModel.imagePreviewUrl, viewModel.image, holderNews.image)
        holderNews.title.text = viewModel.title
        holderNews.date.text = viewModel.createdDate
        // Zero likes shows an empty label rather than "0".
        holderNews.likes.text = if (viewModel.likes > 0) viewModel.likes.toString() else ""
        holderNews.likes.isChecked = viewModel.isLiked
        holderNews.comments.text = ctx.getCommentsText(viewModel.comments)
        ViewVisibility.setTextOrHide(holderNews.status, viewModel.status)
        ViewUtils.setBackgroundTint(
            holderNews.status,
            ColorStateList.valueOf(viewModel.statusColor ?: 0)
        )
    }

    override fun createFlowItems(
        flow: ListViewComponent
    ): List<com.mikepenz.fastadapter.listeners.EventHook<ModelItemAdapter>> {
        // The like and comment hooks are added after the base hooks.
        return super.createFlowItems(flow) + listOf(NewsLikeAction(flow), NewsClickAction(flow))
    }

    override fun equals(other: Any?): Boolean {
        // Each side rebuilds its view model here, so the comparison uses both entities' current
        // state.
        return other is NewsItem && other.viewModel == viewModel
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return context.inflater.inflate(
            LayoutIds.component_news_list_item, parent, false
        )
    }
}
