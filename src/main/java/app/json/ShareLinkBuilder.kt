package app.json

import android.net.Uri
import app.booking.Loyalty
import app.permissions.PermissionChecker
import app.session.UserManager
import app.settings.SettingsManager

object ShareLinkBuilder {

    /**
     * The same link, without a loyalty code.
     */
    val profileLink: String?
        get() {
            return buildProfileLink(null)
        }

    private val appScheme: String
        get() {
            return SettingsManager.instance.qrPrefix
        }

    /**
     * если есть module user то формируем ссылку с учетом такого, дописываем к ней
     * applicationUserId, иначе формируем на обычный пользовательский контент;
     * uniqueNumber дописываем, если он есть
     */
    fun buildProfileLink(loyalty: Loyalty?): String? {
        val userManager = UserManager.instance
        val userPath = userManager.userInfo.qrLink.takeIf { it.isNotBlank() }

        /**
         * если разрешена только QR-ссылка, возвращаем путь модуля user как есть
         */
        if (PermissionChecker.allowsGlobalFunction("showOnQROnlyQRLink")) {
            // In QR-only mode the profile path is returned unchanged, with no user id,
            // uniqueNumber or loyalty code. The result is null when the path is blank.
            return userPath
        } else {
            // Without a profile path the link is the qrPrefix2 scheme plus /content/user/<userId>.
            // With a path, the id is added as applicationUserId.
            val userId = userManager.userId
            /**
             * добавляем applicationUserId к ссылке модуля user
             */
            val builder = if (userPath == null) Uri.Builder()
                .scheme(appScheme)
                .appendEncodedPath("/content/user/$userId")
            else Uri.Builder()
                .appendEncodedPath(userPath)
                .appendQueryParameter("applicationUserId", userId.toString())

            // uniqueNumber is appended only when it is positive.
            val uniqueNumber = userManager.myUniqueNumber.takeIf { it.toInt() > 0 }
            uniqueNumber?.let { builder.appendQueryParameter("uniqueNumber", it.toInt().toString()) }

            if (loyalty != null) {
                builder.appendQueryParameter("loyalty", loyalty.uniqueCode)
            }
            return builder.build().toString()

        }
    }

}
