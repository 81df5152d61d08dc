package app.registration

/** What the registration form binds to: its three fields and its two buttons. */
interface RegistrationViewModel {
    fun setEmail(text: CharSequence)
    fun setPassword(password: CharSequence)
    fun setRepeatPassword(password: CharSequence)
    fun onSubmitClick()
    fun cancelRegistration()
}
