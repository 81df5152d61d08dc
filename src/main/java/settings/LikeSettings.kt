package settings

import app.access2.AccessOperation
import app.entity5.Entity
import app.permissions.PermissionChecker

/**
 * Like and comment rights on news, read from the project's permissions in the same way as the
 * channel and feed rights (ChannelLinkViews): liking needs VIEW and WRITE, seeing likes only VIEW.
 */
object LikeSettings {

    fun isLikeEnabled() = PermissionChecker.allowsGlobalFunction("canLikeOnNews",
            AccessOperation.VIEW,
            AccessOperation.WRITE)

    fun isLikesVisible() = PermissionChecker.allowsGlobalFunction("canLikeOnNews",
            AccessOperation.VIEW)

    fun isCommentsVisible(news: Entity) = PermissionChecker.allowsEntityFunction(news, "canCommentOnNews")
}
