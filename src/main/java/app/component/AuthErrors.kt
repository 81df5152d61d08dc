package app.component

/** Texts of auth errors. */
object AuthErrors {
    /** Error 40020 (the user exists elsewhere): the configured contact-admin text. */
    fun handleExistingUsersErrorDisplay(): String = SynopsisErrorMessages.getContactAdminMessage()
}
