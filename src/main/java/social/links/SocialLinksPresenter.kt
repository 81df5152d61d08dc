/*
 * Drives a SocialLinksCardsView from the links in a SocialLinksInteractor. bind wires the view's
 * click callback and pushes the current links. bindUser and bindLinks replace the stored links and
 * push them again, which has no effect on screen until a view holder is bound. Clicked links open
 * through ShareHelper with the activity.
 */
package social.links

import android.app.Activity
import app.booking.SocialLink
import app.json.ShareHelper
import app.profile3.Profile
import app.ui.list.BaseItemAdapter
import biz.i20.campuzcore.ng.engine.component.parts.sociallinkscards.SocialLinksCardsView

class SocialLinksPresenter(
    private val activity: Activity,
    private val interactor: SocialLinksInteractor
) : BaseItemAdapter<SocialLinksCardsView>(SocialLinksCardsView.FACTORY) {
    companion object Factory {
        val factory get() = this

        fun create(activity: Activity): SocialLinksPresenter =
            SocialLinksPresenter(activity, SocialLinksInteractor())
    }

    override fun bind(view: SocialLinksCardsView) {
        super.bind(view)
        view.onLinkClick = ::onLinkClick
        refresh()
    }

    fun bindUser(user: Profile) {
        bindLinks(user.socialLinks)
    }

    fun bindLinks(links: List<SocialLink>) {
        interactor.replaceLinks(links)
        refresh()
    }

    fun refresh() {
        val links = interactor.links

        // Hands over the interactor's list object itself.
        viewHolder()?.setLinks(links)
    }

    private fun onLinkClick(link: String?) {
        ShareHelper.openWebLink(activity, link)
    }

}
