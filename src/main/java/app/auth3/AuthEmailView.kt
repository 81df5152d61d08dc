/*
 * Contract the presenter uses to show the credentials and to close the screen.
 */
package app.auth3

import app.ui.base2.MessageView

interface AuthEmailView : MessageView {
    fun onCloseRequested()

    fun showState(vm: AuthLoginPasswordVm)
}
