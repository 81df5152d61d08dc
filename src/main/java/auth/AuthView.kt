/*
 * Contract the presenter uses to report a successful authentication to its screen.
 */
package auth

import app.ui.base2.MessageView

interface AuthView: MessageView {

    fun onAuthSuccess()
}
