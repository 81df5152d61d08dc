package user

import app.session.ProtobrainSettingsManager

/** The signed-in user's profile, as the synopsis screens read it. */
class UserProfile private constructor() {

    /** The profile id of the signed-in user, null when nobody is signed in. */
    val userId: Int? get() = ProtobrainSettingsManager.getCurrentOrNull()?.profileId

    companion object {
        private val instance = UserProfile()

        fun getInstance(): UserProfile = instance
    }
}
