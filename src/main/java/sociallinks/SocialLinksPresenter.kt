/*
 * Links social-link data to a SocialLinksView. updateLinks stores the links in the interactor and
 * renders them. bind wires row clicks to open the link as a web link and also renders, so links
 * set before any view is bound still appear once it is.
 */
package sociallinks

import android.app.Activity
import app.json.ShareHelper
import app.ui.list.BaseItemAdapter
import app.booking.SocialLink

class SocialLinksPresenter(private val activity: Activity, private val interactor: SocialLinksInteractor) : BaseItemAdapter<SocialLinksView>(SocialLinksView) {

    fun updateLinks(socialLinks: List<SocialLink>) {
        interactor.setLinks(socialLinks)
        renderLinks()
    }

    private fun renderLinks() {
        // With no bound view, nothing is rendered, but the links stay stored for bind.
        view?.submitLinks(interactor.links)
    }

    override fun bind(v: SocialLinksView) {
        super.bind(v)
        v.onLinkClick = ::onSocialLinkClick
        renderLinks()
    }

    private fun onSocialLinkClick(link: String) {
        ShareHelper.openWebLink(activity, link)
    }

    companion object {
        fun create(activity: Activity): SocialLinksPresenter {
            return SocialLinksPresenter(activity, SocialLinksInteractor())
        }
    }
}
