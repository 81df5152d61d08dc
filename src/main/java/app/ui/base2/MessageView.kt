package app.ui.base2

/**
 * What a presenter may ask of any screen: show a message or a toast, or hide the keyboard.
 */
interface MessageView {

    fun showMessageRes(messageRes: Int)

    fun showToastRes(messageRes: Int)

    fun hideKeyboard()
}
