package app.registration

/** What the registration form binds to: its three fields and its two buttons. */
interface RegistrationViewModel {
    fun setEmail(text: CharSequence?)
    fun setPassword(text: CharSequence?)
    fun setRepeatPassword(text: CharSequence?)
    fun onSubmitClick()
    fun cancelRegistration()
}
