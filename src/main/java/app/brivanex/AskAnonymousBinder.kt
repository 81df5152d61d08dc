/*
 * Fills an AskAnonymousView from its model and passes the view's anonymity toggles on to the
 * binder's own listener.
 */
package app.brivanex

import app.ui.list.BaseItemAdapter

class AskAnonymousBinder(private val vm: AskAnonymousVm) : BaseItemAdapter<AskAnonymousView>(AskAnonymousView) {

    override fun bind(v: AskAnonymousView) {
        super.bind(v)
        v.bind(vm)
        // Going through a method reads anonymousListener on each call, so a listener assigned
        // after bind still receives events.
        v.anonymousListener = ::onAnonymousChanged
    }

    private fun onAnonymousChanged(anonymous: Boolean) = anonymousListener(anonymous)

    var anonymousListener: (anonymous: Boolean) -> Unit = {}

}
