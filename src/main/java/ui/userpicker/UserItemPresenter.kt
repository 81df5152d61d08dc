/*
 * Adapter item that pairs one Profile with a UserItemHolder and forwards the row's close click to
 * its own cancelCallback.
 */
package ui.userpicker

import app.profile3.Profile
import app.ui.list.BaseItemAdapter

class UserItemPresenter(
    val user: Profile
) : BaseItemAdapter<UserItemHolder>(UserItemHolder) {

    var cancelCallback: () -> Unit = {}

    private fun onCancelClick(): Unit = cancelCallback()

    override fun onViewBound(v: UserItemHolder) {
        super.onViewBound(v)
        // A function reference, so the presenter's current cancelCallback is read at click time,
        // even if reassigned after binding.
        v.cancelCallback = ::onCancelClick
        v.bind(user)
    }

}
