package app.session

import zalvero.instance.ZalveroInstance as AppInstance

/**
 * Clears what the signed-in user left in the instance's shared stores; UserManager calls it on
 * logout. Stores kept per user id (UserTagManager) stay, since they belong to that user only.
 */
class UserDataManager(private val appInstance: AppInstance) {

    /** The entity tags (the user's marks on entities) are kept per instance, not per user. */
    fun clearUserData() {
        appInstance.createAccount().clear()
    }
}

/** The instance's user-data manager, as UserManager names it. */
fun AppInstance.getDataManager(): UserDataManager = UserDataManager(this)
