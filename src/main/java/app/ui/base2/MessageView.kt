package app.ui.base2

/**
 * What a presenter may ask of any screen: show a message or a toast, hide the keyboard, go back.
 */
interface MessageView {

    fun showMessageRes(messageRes: Int)

    fun showToastRes(messageRes: Int)

    fun hideKeyboard()

    fun goBack()
}
