/*
 * Formats user data for display: phone numbers through libphonenumber, names by joining fixed
 * sequences of entity fields, and a job line taken from either the company or the profession
 * depending on a global flag. It also binds image views so that tapping one with a non-empty url
 * opens a full-screen viewer. The phone utility is created once, lazily, from the application
 * context.
 */
package app.user

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.context.appContext
import app.entity5.EntityObject
import app.permissions.PermissionChecker
import app.profile3.Profile
import imageviewer.ImageViewerDialog
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object UserTextFormatter {

    private val phoneUtilLazy = lazy { PhoneNumberUtil.createInstance(appContext) }

    /**
     * Null, empty or whitespace-only input returns an empty string without creating the phone
     * utility. A value without a leading plus gets one added before parsing, so its digits are
     * read as starting with a country code. The international format is returned, and any parse
     * failure also yields an empty string.
     */
    fun formatPhone(phone: String?): String {

        val formattedPhone = phone?.takeIf { it.trim().isNotEmpty() }?.let {
            try {
                val correctPhoneString = if (!it.startsWith("+")) {
                    "+$phone"
                } else {
                    it
                }
                val phoneNumber = getPhoneUtil().parse(correctPhoneString, "RU")
                return@let getPhoneUtil().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } catch (e: Exception) {
                // an unparseable number is shown as an empty string
            }
            return@let null
        }
        return formattedPhone ?: ""
    }

    fun formatFullName(user: EntityObject, additionalInfo: EntityObject? = null): String {
        val nameParts = sequenceOf("surName", "name", "patronymic")
        return nameParts.formatNameParts(user, additionalInfo)
    }

    /**
     * For each field, a non-null value in additionalInfo takes priority over the user's value.
     * Blank results are dropped and the rest are joined with single spaces in sequence order. For
     * example, surName "S", a blank name and patronymic "P" give "S P".
     */
    private fun Sequence<String>.formatNameParts(user: EntityObject, additionalInfo: EntityObject? = null): String = map {
        additionalInfo?.getStringOrNull(it) ?: user.getString(it)
    }.filter(String::isNotBlank)
            .joinToString(" ")

    fun getFullNameWithProfession(user: EntityObject): String {
        val nameParts = sequenceOf("surName", "name", "oldSurName", "patronymic", "profession")
        return nameParts.formatNameParts(user)
    }

    fun formatShortName(user: EntityObject, additionalInfo: EntityObject? = null): String {
        val nameParts = sequenceOf("surName", "name")
        return nameParts.formatNameParts(user, additionalInfo)
    }

    fun getPhoneUtil(): PhoneNumberUtil = phoneUtilLazy.value

    fun getUserDisplayName(user: Profile): String =
            if (PermissionChecker.allowsGlobalFunction("showCompanyOnUserListInsteadJob")) {
                user.company
            } else {
                user.profession
            }

    fun getDisplayName(user: EntityObject): String {
        val userProfile = Profile(user)
        return getUserDisplayName(userProfile)
    }

    fun bindImageUrl(url: String, imageView: ImageView) {
        // An empty url removes any existing click listener, so taps reach the row again.
        if (!url.isEmpty()) {
            imageView.setOnClickListener { openImageUrl(url, it) }
        } else {
            imageView.setOnClickListener(null)
            imageView.isClickable = false
        }
    }

    /**
     * A missing field is treated as an empty url, which clears the click handler.
     */
    fun bindImageField(entity: EntityObject, imageView: ImageView, fieldName: String) {
        if (entity.hasParam(fieldName)) {
            val url = entity.getString(fieldName)
            bindImageUrl(url, imageView)
        } else {
            bindImageUrl("", imageView)
        }
    }

    private fun openImageUrl(url: String, view: View) {
        val context = view.context
        // Only an AppCompatActivity context can host the viewer dialog, so taps in any other
        // context do nothing.
        if (context is AppCompatActivity) {
            ImageViewerDialog.url(url).show(context)
        }
    }
}
