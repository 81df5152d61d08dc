/*
 * Holds a profile's values as mutable fields, each starting as null, false or an empty education
 * list, and being a data class, it compares and copies by all of them. The two methods pick
 * between the avatar fields and the old-avatar fields by field type. They return bound property
 * references, so a caller can read or set the chosen field without knowing which one it is.
 */
package app.profile5

import android.net.Uri
import kotlin.reflect.KMutableProperty0
import org.threeten.bp.LocalDate
import user.model.UserField

data class PendingUserProfile(
    var removeAvatar: Boolean = false,
    var removeOldAvatar: Boolean = false,
    var avatarNewPath: String? = null,
    var oldAvatarNewPath: String? = null,

    var avatarNewUri: Uri? = null,
    var oldAvatarNewUri: Uri? = null,

    var username: String? = null,
    var email: String? = null,
    var info: String? = null,
    var name: String? = null,
    var surName: String? = null,
    var patronymic: String? = null,
    var oldSurName: String? = null,
    var fullName: String? = null,
    var phone: String? = null,
    var company: String? = null,
    var profession: String? = null,
    var city: String? = null,
    var dateOfBirth: LocalDate? = null,
    var education: MutableList<UserEducation> = mutableListOf(),
    var customText1: String? = null,
    var customText2: String? = null,
    var customText3: String? = null
) {
    /**
     * Only UserField.AVATAR selects avatarNewUri, and any other field type gives oldAvatarNewUri.
     * The reference is bound to this instance, so set() writes here.
     */
    fun createUriProperty(fieldType: UserField): KMutableProperty0<Uri?> {
        if (fieldType == UserField.AVATAR) {
            return (this)::avatarNewUri
        }

        return (this)::oldAvatarNewUri
    }

    /**
     * Same rule for the removal flags: AVATAR gives removeAvatar, and every other type gives
     * removeOldAvatar.
     */
    fun createBooleanProperty(fieldType: UserField): KMutableProperty0<Boolean> {
        if (fieldType == UserField.AVATAR) {
            return this::removeAvatar
        }

        return this::removeOldAvatar
    }
}
