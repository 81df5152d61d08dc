package app.feature

import app.permissions.PermissionChecker

/**
 * The current user's roles as the access settings grant them. Read on every call.
 */
object FeatureFlags {
    fun isOrganizer(): Boolean = PermissionChecker.allowsGlobalFunction("isOrganizer")

    fun isAdmin(): Boolean = PermissionChecker.allowsGlobalFunction("isAdmin")

    fun isModerator(): Boolean = PermissionChecker.allowsGlobalFunction("isModerator")

    fun isEditor(): Boolean = PermissionChecker.allowsGlobalFunction("isEditor")

    /** True when the content is shown as published to everyone. */
    fun isPublicMode(): Boolean = PermissionChecker.allowsGlobalFunction("publicMode")
}
