/*
 * Groups the permission checks for liking and commenting on channels and feeds, builds list-item
 * components for linked entities, and wraps their views in cards. Like checks are global and keyed
 * by a function name plus operations. Comment checks are per entity, so they need the chat entity.
 * wrapInCard decides whether a link view already has card styling. If it does not, the view is
 * moved into a new elevated white card that takes over click handling.
 */
package app.channel4

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.access2.AccessOperation
import app.component.BaseComponent
import app.component.factory.FullComponentFactory
import app.view.dpToPx
import app.entity5.Entity
import app.event.list.BaseListItem
import app.permissions.PermissionChecker
import app.post.Post
import app.res.AppResources
import app.ui.extensions.getAllDescendants
import app.ui.extensions.removeFromParent
import app.view.ViewUtils
import com.google.android.material.card.MaterialCardView

object ChannelLinkViews {

    /**
     * Liking asks the global function for both VIEW and WRITE, while canViewChannelLikes below
     * asks the same function for VIEW alone.
     */
    fun canLikeChannel() = PermissionChecker.allowsGlobalOperations("canLikeOnChannel",
            AccessOperation.VIEW,
            AccessOperation.WRITE)

    fun canLikeFeed() = PermissionChecker.allowsGlobalOperations("canLikeOnFeed",
            AccessOperation.VIEW,
            AccessOperation.WRITE)

    fun canViewChannelLikes() = PermissionChecker.allowsGlobalOperations("canLikeOnChannel",
            AccessOperation.VIEW)

    fun canViewFeedLikes() = PermissionChecker.allowsGlobalOperations("canLikeOnFeed",
            AccessOperation.VIEW)

    /**
     * Viewing comments asks only whether the entity allows the function, with no operations.
     * Writing comments asks the same function for VIEW and WRITE.
     */
    fun canViewCommentsOnChannel(chat: Entity) = PermissionChecker.allowsEntityFunction(chat, "canCommentOnChannel")

    fun canViewCommentsOnFeed(chat: Entity) = PermissionChecker.allowsEntityFunction(chat, "canCommentOnFeed")

    fun canCommentOnChannel(chat: Entity) = PermissionChecker.allowsEntityOperations(chat, "canCommentOnChannel",
            AccessOperation.VIEW, AccessOperation.WRITE)

    fun canCommentOnFeed(chat: Entity) = PermissionChecker.allowsEntityOperations(chat, "canCommentOnFeed",
            AccessOperation.VIEW, AccessOperation.WRITE)

    /**
     * A null link yields null without creating a factory; otherwise a new FullComponentFactory
     * builds the item under the given parent.
     */
    fun createLinkComponent(entityLink: Entity?, parent: BaseComponent): BaseListItem? {
        return if (entityLink == null) null else FullComponentFactory().create(entityLink, parent)
    }

    fun createPostLinkComponent(post: Post, parent: BaseComponent): BaseListItem? {
        // The post's asset is passed through as is, so a null asset gives a null component.
        val entity = post.asset
        return createLinkComponent(entity, parent)
    }

    /**
     * Если у view уже есть карта, не оборачиваем.
     * Если нет, то оборачиваем во флоатинг-карту.
     */
    fun wrapInCard(linkComponent: BaseListItem, linkComponentView: View): View {
        // A view that is itself a CardView, or a ViewGroup with a CardView anywhere below it, is
        // left alone. Any other view, including a non-group view, gets wrapped.
        val needToWrap: Boolean
        if (linkComponentView is CardView) {
            needToWrap = false
        } else {
            val hasCardInside = linkComponentView is ViewGroup &&
                    linkComponentView.getAllDescendants().any { it is CardView }
            needToWrap = !hasCardInside
        }
        if (needToWrap) {
            val ctx = linkComponentView.context
            val materialCardView = MaterialCardView(ctx)
            // The view is detached first because a View can have only one parent, and addView
            // throws if it is still attached elsewhere.
            linkComponentView.removeFromParent()
            materialCardView.addView(linkComponentView)
            // The inner view stops taking clicks so taps reach the card, whose listener opens the
            // component's default action.
            linkComponentView.isClickable = false
            materialCardView.setOnClickListener { linkComponent.openDefaultAction() }
            materialCardView.setCardBackgroundColor(ColorStateList.valueOf(Color.WHITE))
            materialCardView.radius = 4.dpToPx.toFloat()
            // The selector drawable is set as the foreground so pressed feedback is drawn over the
            // content.
            materialCardView.foreground = ContextCompat.getDrawable(ctx, AppResources.general_rect_selector_dark_corner_4dp)
            // The card fills its parent's width, wraps its height and keeps the same 4dp margin on
            // every side.
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = 4.dpToPx
            layoutParams.setMargins(margin, margin, margin, margin)
            materialCardView.layoutParams = layoutParams
            ViewUtils.setElevation(materialCardView, 4.dpToPx)
            return materialCardView
        }
        // The view comes back unchanged, so callers must add the returned view, not the one they
        // passed in.
        return linkComponentView
    }
}
