/*
 * Wraps the permission checks for form submissions: like and dislike rights are checked as global
 * functions, comment rights per entity. Each edit check passes both the VIEW and WRITE operations,
 * each view check only VIEW.
 */
package form.submission

import app.access2.AccessOperation
import app.entity5.Entity
import app.permissions.PermissionChecker

object FormSubmissionPermissions {

    fun canEditLike(): Boolean =
        PermissionChecker.allowsGlobalFunction(
            "canLikeOnForm",
            AccessOperation.VIEW,
            AccessOperation.WRITE
        )

    fun canViewLike(): Boolean =
        PermissionChecker.allowsGlobalFunction(
            "canLikeOnForm",
            AccessOperation.VIEW
        )

    /**
     * Comment checks take the submission entity, so the answer can differ from one submission to
     * another.
     */
    fun canEditComment(entity: Entity): Boolean =
        PermissionChecker.allowsEntityFunction(
            entity,
            "canCommentOnForm",
            AccessOperation.VIEW,
            AccessOperation.WRITE
        )

    fun canEditDislike(): Boolean =
        PermissionChecker.allowsGlobalFunction(
            "canDislikeOnForm",
            AccessOperation.VIEW,
            AccessOperation.WRITE
        )

    fun canViewComment(entity: Entity): Boolean =
        PermissionChecker.allowsEntityFunction(
            entity,
            "canCommentOnForm",
            AccessOperation.VIEW
        )

    fun canViewDislike(): Boolean =
        PermissionChecker.allowsGlobalFunction(
            "canDislikeOnForm",
            AccessOperation.VIEW
        )

}
