/*
 * Exposes one feature switch read from the global permission check.
 */
package app.profile

import app.permissions.PermissionChecker

object FeatureFlags {

    val isVinOnQrEnabled: Boolean
        get() = PermissionChecker.allowsGlobalFunction("enableVinOnQR")
}
